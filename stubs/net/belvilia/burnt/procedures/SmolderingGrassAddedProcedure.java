// Stand-in for the fire mod's SmolderingGrassAddedProcedure: smoldering grass being placed; its effects are the fire mod's own and nothing here reads them. It does nothing here.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1936;
import net.minecraft.class_2680;

public class SmolderingGrassAddedProcedure {
	public static void execute(class_1936 world, double x, double y, double z, class_2680 blockstate) {
	}
}
