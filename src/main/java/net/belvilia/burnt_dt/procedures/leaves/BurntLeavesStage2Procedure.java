/*
 * Moves leaves to stage 2 and then runs the fire-spread check from WillitburnProcedure at the same
 * position, unless the extinguish helper acts first.
 */
package net.belvilia.burnt_dt.procedures.leaves;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.belvilia.burnt.procedures.WillitburnProcedure;
import net.belvilia.burnt_dt.util.KillFireHelper;

public class BurntLeavesStage2Procedure {
    public static void execute(class_1936 world, double x, double y, double z) {
        if (world.method_8608()) return;

        // Early exit if extinguished
        if (KillFireHelper.tryExtinguishLeaves(world, x, y, z)) return;

        int value = 2;
        class_2338 pos = class_2338.method_49637(x, y, z);
        class_2680 state = world.method_8320(pos);
        // The stage is set only when the block has an integer "stage" property whose allowed
        // values include 2; otherwise the state is left as it is, but the spread check on the next
        // line still runs.
        if (state.method_26204().method_9595().method_11663("stage") instanceof class_2758 intProp && intProp.method_11898().contains(value)) {
            world.method_8652(pos, state.method_11657(intProp, value), 3);
        }
        WillitburnProcedure.execute(world, x, y, z);
    }
}
