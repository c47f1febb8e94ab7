// Stand-in for the fire mod's GrassTickProcedure: burnt dirt's regrowth; it is the fire mod's own and nothing here reads it. It does nothing here.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1936;

public class GrassTickProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
	}
}
