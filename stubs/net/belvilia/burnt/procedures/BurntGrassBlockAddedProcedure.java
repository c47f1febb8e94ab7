// Stand-in for the fire mod's BurntGrassBlockAddedProcedure: schedules the tick of the block it is
// called for.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class BurntGrassBlockAddedProcedure {
	public static void execute(class_1936 world, double x, double y, double z, class_2680 blockstate) {
		world.method_39279(class_2338.method_49637(x, y, z), blockstate.method_26204(), 20);
	}
}
