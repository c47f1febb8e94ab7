// Stand-in for the fire mod's blocks: those the mod names, registered under the burnt namespace.
package net.belvilia.burnt.init;

import net.belvilia.burnt.block.BurntDirtBlock;
import net.belvilia.burnt.block.BurntGrassBlock;
import net.belvilia.burnt.block.RecoveringGrassBlock;
import net.belvilia.burnt.block.SmolderingGrassBlock;
import net.belvilia.burnt.block.SmolderingGrassStartBlock;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2397;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class BurntModBlocks {
	public static final class_2248 BURNT_LEAVES = leaves("burnt_leaves");
	public static final class_2248 SMOLDERING_LEAVES = leaves("smoldering_leaves");
	public static final class_2248 SMOLDERING_ACACIA_LEAVES = leaves("smoldering_acacia_leaves");
	public static final class_2248 SMOLDERING_BIRCH_LEAVES = leaves("smoldering_birch_leaves");
	public static final class_2248 SMOLDERING_CHERRY_LEAVES = leaves("smoldering_cherry_leaves");
	public static final class_2248 SMOLDERING_DARK_OAK_LEAVES = leaves("smoldering_dark_oak_leaves");
	public static final class_2248 SMOLDERING_JUNGLE_LEAVES = leaves("smoldering_jungle_leaves");
	public static final class_2248 SMOLDERING_MANGROVE_LEAVES = leaves("smoldering_mangrove_leaves");
	public static final class_2248 SMOLDERING_OAK_LEAVES = leaves("smoldering_oak_leaves");
	public static final class_2248 SMOLDERING_SPRUCE_LEAVES = leaves("smoldering_spruce_leaves");
	public static final class_2248 SMOLDERING_GRASS_START = register("smoldering_grass_start", new SmolderingGrassStartBlock(soil()));
	public static final class_2248 SMOLDERING_GRASS = register("smoldering_grass", new SmolderingGrassBlock(soil()));
	public static final class_2248 BURNT_GRASS = register("burnt_grass", new BurntGrassBlock(soil()));
	public static final class_2248 RECOVERING_GRASS = register("recovering_grass", new RecoveringGrassBlock(soil()));
	public static final class_2248 BURNT_DIRT = register("burnt_dirt", new BurntDirtBlock(soil()));
	public static final class_2248 TALL_GRASS_BURNT = register("tall_grass_burnt", new class_2248(class_4970.class_2251.method_9637().method_9634()));
	public static final class_2248 SMOLDERING_MOSS_CARPET = register("smoldering_moss_carpet", new class_2248(class_4970.class_2251.method_9637().method_22488()));
	public static final class_2248 SMOLDERING_AZALEA = register("smoldering_azalea", new class_2248(class_4970.class_2251.method_9637().method_22488()));

	/** Loading this class registers the blocks above. */
	public static void load() {
	}

	private static class_4970.class_2251 soil() {
		return class_4970.class_2251.method_9630(class_2246.field_10566);
	}

	private static class_2248 leaves(String name) {
		return register(name, new class_2397(class_4970.class_2251.method_9637().method_22488()));
	}

	private static class_2248 register(String name, class_2248 block) {
		return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("burnt", name), block);
	}
}
