// Stand-in for the fire mod's BurntGrassSnowballProcedure: a snowball (an entity whose type is in the tag
// burnt:snowball) puts out the block it hits.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class BurntGrassSnowballProcedure {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
		if (entity != null && entity.method_5864().method_20210(class_6862.method_40092(class_7924.field_41266, class_2960.method_60654("burnt:snowball")))) {
			ExtinguishProcedure.execute(world, x, y, z);
		}
	}
}
