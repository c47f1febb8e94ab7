// Stand-in for the fire mod's ExtinguishBlockProcedure: puts out fire in the block.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

public class ExtinguishBlockProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		class_2338 pos = class_2338.method_49637(x, y, z);
		if (world.method_8320(pos).method_27852(class_2246.field_10036)) {
			world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
		}
	}
}
