// Stand-in for the fire mod's EmberSpreadProcedure: an ember flies off and lights an air block
// within three blocks.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3532;

public class EmberSpreadProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		class_2338 target = class_2338.method_49637(x, y, z).method_10069(class_3532.method_15395(world.method_8409(), -3, 3),
				class_3532.method_15395(world.method_8409(), -3, 3), class_3532.method_15395(world.method_8409(), -3, 3));
		if (world.method_22347(target)) {
			world.method_8652(target, class_2246.field_10036.method_9564(), 3);
		}
	}
}
