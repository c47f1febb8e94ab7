// Stand-in for the fire mod's BiomeChanceProcedure: the biome's chance in percent that embers
// fly, half its burn chance.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1936;

public class BiomeChanceProcedure {
	public static double execute(class_1936 world, double x, double y, double z) {
		return BiomeSpecificProcedure.execute(world, x, y, z) / 2;
	}
}
