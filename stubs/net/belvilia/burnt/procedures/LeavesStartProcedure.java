// Stand-in for the fire mod's LeavesStartProcedure: leaves the fire reaches (those in
// minecraft:leaves) become the fire mod's smoldering leaves.
package net.belvilia.burnt.procedures;

import net.belvilia.burnt.init.BurntModBlocks;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_3481;

public class LeavesStartProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		class_2338 pos = class_2338.method_49637(x, y, z);
		if (world.method_8320(pos).method_26164(class_3481.field_15503)) {
			world.method_8652(pos, BurntModBlocks.SMOLDERING_LEAVES.method_9564(), 3);
		}
	}
}
