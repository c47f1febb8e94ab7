/*
 * Extinguishes burnt leaves when an entity whose type is in the burnt:snowball entity-type tag
 * reaches them, by passing the position on to ExtinguishLeavesProcedure.
 */
package net.belvilia.burnt_dt.procedures.leaves;

import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class BurntLeavesSnowballProcedure {
    public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
        // A null entity does nothing.
        if (entity == null) return;
        if (entity.method_5864().method_20210(
                class_6862.method_40092(
                        class_7924.field_41266,
                        class_2960.method_60654("burnt:snowball")
                )
        )) {
            ExtinguishLeavesProcedure.execute(world, x, y, z);
        }
    }
}
