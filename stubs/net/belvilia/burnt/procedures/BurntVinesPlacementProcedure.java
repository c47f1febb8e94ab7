// Stand-in for the fire mod's BurntVinesPlacementProcedure: burnt vines hung around a burning block; they are the fire mod's own and nothing here reads them. It does nothing here.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1936;

public class BurntVinesPlacementProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
	}
}
