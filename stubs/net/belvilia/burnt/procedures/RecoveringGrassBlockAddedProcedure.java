// Stand-in for the fire mod's RecoveringGrassBlockAddedProcedure: schedules the tick of the block
// it is called for.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1936;
import net.minecraft.class_2338;

public class RecoveringGrassBlockAddedProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		class_2338 pos = class_2338.method_49637(x, y, z);
		world.method_39279(pos, world.method_8320(pos).method_26204(), 20);
	}
}
