package net.belvilia.burnt_dt.procedures;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

public class FlamesPlacementProcedure {
	/**
	 * Sets fire in every air block beside the one at (x, y, z). Faces that hold anything else are
	 * left as they are.
	 */
	public static void execute(class_1936 world, double x, double y, double z) {
		class_2338 pos = class_2338.method_49637(x, y, z);
		for (class_2350 direction : class_2350.values()) {
			class_2338 side = pos.method_10093(direction);
			if (world.method_22347(side)) {
				world.method_8652(side, class_2246.field_10036.method_9564(), 3);
			}
		}
	}
}
