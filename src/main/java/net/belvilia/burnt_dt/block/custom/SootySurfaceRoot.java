/*
 * Defines a surface root that stays in place unconditionally and carries a hot flag. Placement
 * queues a tick five ticks ahead and places flames only for radius 7 or 8. Each later tick
 * requeues itself and runs the log-starter procedure, with errors passed to tickError.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;
import com.dtteam.dynamictrees.tree.family.Family;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.belvilia.burnt_dt.BurntDynamicT_Compat;
import net.belvilia.burnt_dt.procedures.FlamesPlacementProcedure;
import net.belvilia.burnt_dt.procedures.logs.LogStarterTickProcedure;
import net.belvilia.burnt_dt.util.GetRadius;

import org.jetbrains.annotations.NotNull;

public class SootySurfaceRoot extends SurfaceRootBlock {
    public static final class_2746 HOT = class_2746.method_11825("hot");

    public SootySurfaceRoot(Family family) {
        // The same inline settings as the smoldering root, fixed for every instance.
        super(family, class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_42327().method_36558(3.0F));
    }

    /**
     * Always true, so neighbouring changes never make this root drop.
     */
    protected boolean canBlockStay(class_1937 level, class_2338 pos, class_2680 state) {
        return true;
    }

    protected void method_9515(@NotNull class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(HOT);
    }

    public void method_9615(@NotNull class_2680 state, @NotNull class_1937 level, @NotNull class_2338 pos, @NotNull class_2680 oldState, boolean moving) {
        super.method_9615(state, level, pos, oldState, moving);
        level.method_39279(pos, this, 5);
        // Radius comes from the GetRadius helper; only the values 7 and 8 trigger flame placement,
        // and that call is not wrapped in a try block.
        int _r = GetRadius.getRadius(state);
        if (_r == 7 || _r == 8) {
            FlamesPlacementProcedure.execute(level, pos.method_10263(), pos.method_10264(), pos.method_10260());
        }

    }

    public void method_9588(@NotNull class_2680 state, @NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_5819 random) {
        super.method_9588(state, level, pos, random);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Queued before the procedure runs, so the five-tick loop survives an exception from it.
        level.method_39279(pos, this, 5);

        try {
            LogStarterTickProcedure.execute(level, x, y, z, state);
        } catch (Throwable t) {
            BurntDynamicT_Compat.tickError(t, pos);
        }

    }
}
