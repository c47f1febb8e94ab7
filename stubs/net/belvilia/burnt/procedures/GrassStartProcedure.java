// Stand-in for the fire mod's GrassStartProcedure: the fire reaches the grass block it is called
// for, which becomes smoldering grass start.
package net.belvilia.burnt.procedures;

import net.belvilia.burnt.init.BurntModBlocks;
import net.minecraft.class_1936;
import net.minecraft.class_2338;

public class GrassStartProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		world.method_8652(class_2338.method_49637(x, y, z), BurntModBlocks.SMOLDERING_GRASS_START.method_9564(), 3);
	}
}
