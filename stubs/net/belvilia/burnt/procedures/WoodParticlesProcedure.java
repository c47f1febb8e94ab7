// Stand-in for the fire mod's WoodParticlesProcedure: particles over ember wood, which nothing here draws. It does nothing here.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1936;

public class WoodParticlesProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
	}
}
