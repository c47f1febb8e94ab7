// Stand-in for the fire mod's GrassHoeProcedure: hoeing smoldering grass; the farmland it makes is the fire mod's own. It does nothing here.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1297;
import net.minecraft.class_1936;

public class GrassHoeProcedure {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
	}
}
