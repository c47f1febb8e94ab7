// Stand-in for the fire mod's ExtinguishProcedure: puts out the fire in and around the block.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

public class ExtinguishProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		class_2338 pos = class_2338.method_49637(x, y, z);
		ExtinguishBlockProcedure.execute(world, x, y, z);
		for (class_2350 direction : class_2350.values()) {
			class_2338 side = pos.method_10093(direction);
			if (world.method_8320(side).method_27852(class_2246.field_10036)) {
				world.method_8652(side, class_2246.field_10124.method_9564(), 3);
			}
		}
	}
}
