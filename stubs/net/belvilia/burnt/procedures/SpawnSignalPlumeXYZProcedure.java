// Stand-in for the fire mod's SpawnSignalPlumeXYZProcedure: a distant smoke plume, which nothing here draws. It does nothing here.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1936;

public class SpawnSignalPlumeXYZProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
	}
}
