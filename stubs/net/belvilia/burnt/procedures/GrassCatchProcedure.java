// Stand-in for the fire mod's GrassCatchProcedure: the grass block it is called for catches fire
// and becomes smoldering grass at stage 1.
package net.belvilia.burnt.procedures;

import net.belvilia.burnt.block.SmolderingGrassBlock;
import net.belvilia.burnt.init.BurntModBlocks;
import net.minecraft.class_1936;
import net.minecraft.class_2338;

public class GrassCatchProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		world.method_8652(class_2338.method_49637(x, y, z), BurntModBlocks.SMOLDERING_GRASS.method_9564().method_11657(SmolderingGrassBlock.STAGE, 1), 3);
	}
}
