// Stand-in for the fire mod's BiomeSpecificProcedure: the biome's burn chance in percent, higher
// where it is hot and dry.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1936;
import net.minecraft.class_1959;
import net.minecraft.class_2338;

public class BiomeSpecificProcedure {
	public static double execute(class_1936 world, double x, double y, double z) {
		class_1959 biome = world.method_23753(class_2338.method_49637(x, y, z)).comp_349();
		return Math.max(0, Math.min(100, 50 * biome.method_8712() * (1 - biome.downfall())));
	}
}
