// Stand-in for the fire mod's SmolderLogsParticlesProcedure: particles over smoldering logs, which nothing here draws. It does nothing here.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1936;
import net.minecraft.class_2680;

public class SmolderLogsParticlesProcedure {
	public static void execute(class_1936 world, double x, double y, double z, class_2680 blockstate) {
	}
}
