// Stand-in for the fire mod's LogStartProcedure: a log the fire reaches (one in
// minecraft:logs_that_burn) catches fire.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class LogStartProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		class_2338 pos = class_2338.method_49637(x, y, z);
		if (world.method_8320(pos).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("logs_that_burn")))) {
			world.method_8652(pos, class_2246.field_10036.method_9564(), 3);
		}
	}
}
