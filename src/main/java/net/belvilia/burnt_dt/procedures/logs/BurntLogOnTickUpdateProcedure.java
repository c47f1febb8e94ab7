/*
 * Decides on each tick of a burnt dynamic-tree branch or root whether it turns into a sapling,
 * stays, or falls away. execute first lets the extinguish helper act. It then goes on only on the
 * server, with forest recovery on, a positive recovery speed and a fragile state. A fragile block
 * that is not a root and sits on soil may be replaced by fresh soil and a sapling of its family
 * through plantRecoverySapling, which relies on readFamily, inferFamilyFromBiome and
 * resolveAcceptableSoil. Otherwise a block with at most one branch neighbour and no tree mass
 * above is removed and its burnt neighbours are scheduled to tick, so a collapse spreads block by
 * block.
 */
package net.belvilia.burnt_dt.procedures.logs;

import com.dtteam.dynamictrees.DynamicTrees;
import com.dtteam.dynamictrees.block.branch.BranchBlock;
import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;
import com.dtteam.dynamictrees.block.branch.TrunkShellBlock;
import com.dtteam.dynamictrees.block.soil.SoilBlock;
import com.dtteam.dynamictrees.tree.family.Family;
import com.dtteam.dynamictrees.tree.species.Species;

import net.minecraft.class_1936;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_6880;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt.init.BurntModBlocks;
import net.belvilia.burnt_dt.block.custom.BurntBranch;
import net.belvilia.burnt_dt.block.custom.BurntSurfaceRoot;
import net.belvilia.burnt_dt.block.custom.BurntThickBranch;
import net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity;
import net.belvilia.burnt_dt.util.KillFireHelper;

/**
 * Handles falling-tree and forest recovery logic for burnt DT logs.
 */
public class BurntLogOnTickUpdateProcedure {

	public static void execute(class_1936 world, double x, double y, double z, class_2680 blockstate) {

		// The extinguish attempt runs before the client-side and config checks, so it happens even
		// when recovery is off; a true result ends this tick with nothing else done.
		if (KillFireHelper.tryExtinguishBranch(world, x, y, z))
			return;

		if (world.method_8608())
			return;

		if (!BurntBasicConfigConfiguration.FOREST_RECOVERY.get())
			return;

		if (BurntBasicConfigConfiguration.FOREST_RECOVER_SPEED.get() <= 0)
			return;

		// A block counts as fragile only if it defines a boolean property named fragile and that
		// property is true; blocks without the property never recover or fall here.
		boolean isFragile = blockstate.method_26204().method_9595().method_11663("fragile") instanceof class_2746 fp
				&& blockstate.method_11654(fp);
		if (!isFragile)
			return;

		class_2338 pos = class_2338.method_49637(x, y, z);
		class_2680 above = world.method_8320(pos.method_10084());
		class_2680 below = world.method_8320(pos.method_10074());
		boolean isSurfaceRoot = blockstate.method_26204() instanceof SurfaceRootBlock;
		class_2248 belowBlock = below.method_26204();
		// Ground means burnt dirt, the two listed vanilla blocks, or any dynamic-trees soil block.
		boolean onGround = belowBlock == BurntModBlocks.BURNT_DIRT
				|| belowBlock == class_2246.field_10566
				|| belowBlock == class_2246.field_10219
				|| belowBlock instanceof SoilBlock;

		// Surface roots and blocks off the ground skip both the replant roll and the stability
		// shortcut and go straight to the fall check.
		if (!isSurfaceRoot && onGround) {
			// The setting is a percentage, so 25 gives 0.25, and about one in four qualifying
			// ticks with air above replants.
			double recoveryChance = BurntBasicConfigConfiguration.FOREST_REPLANT_CHANCE.get() / 100.0;
			if (above.method_26215() && Math.random() < recoveryChance) {
				plantRecoverySapling(world, pos, blockstate);
				return;
			}
			// Already near a trunk — stable, leave it alone
			if (hasTreeMassAbove(world, pos))
				return;
		}

		// ── Strict fall check ──────────────────────────────────────────────
		// How many of the 6 faces connect to other branch/root blocks?
		int branchNeighbors = 0;
		// Counts the faces, out of six, whose neighbour is any branch or surface root, whatever
		// its family.
		for (class_2350 d : class_2350.values()) {
			class_2248 neighbor = world.method_8320(pos.method_10093(d)).method_26204();
			if (neighbor instanceof BranchBlock || neighbor instanceof SurfaceRootBlock)
				branchNeighbors++;
		}
		// 0 = fully detached; 1 = tip of a limb with a single connection.
		boolean isTip = branchNeighbors <= 1;
		// A tip falls only if the scan above finds no branch, root or trunk shell; a grounded
		// block that reaches this point has already failed that scan once.
		if (isTip && !hasTreeMassAbove(world, pos)) {
			// Branches break through their own ROT destroy mode; any other block is destroyed
			// without drops.
			if (blockstate.method_26204() instanceof BranchBlock branch) {
				branch.breakDeliberate(world, pos, DynamicTrees.DestroyMode.ROT);
			} else {
				world.method_22352(pos, false);
			}
			// Schedule a tick for adjacent burnt blocks that don't have one yet.
			if (world instanceof class_3218 serverLevel) {
				for (class_2350 d : class_2350.values()) {
					class_2338 n = pos.method_10093(d);
					class_2248 nb = world.method_8320(n).method_26204();
					// Neighbours are read after the removal, and only burnt branch, thick branch
					// and root blocks without a pending tick get one, one tick ahead, so each fall
					// makes its neighbours run this same check soon after.
					if ((nb instanceof BurntBranch || nb instanceof BurntThickBranch
								|| nb instanceof BurntSurfaceRoot)
							&& !serverLevel.method_14196().method_8674(n, nb))
						serverLevel.method_39279(n, nb, 1);
				}
			}
			return;
		}
	}

	private static final int TREE_MASS_SCAN_RANGE = 64;
	private static final int TREE_MASS_SCAN_RADIUS = 2;

	/**
	 * Searches 64 layers above pos, each a 5 by 5 square (radius 2), and returns true at the first
	 * branch, root or trunk shell found; when nothing is found this costs 1600 block reads.
	 */
	private static boolean hasTreeMassAbove(class_1936 world, class_2338 pos) {
		class_2338.class_2339 mutablePos = new class_2338.class_2339();
		for (int dy = 1; dy <= TREE_MASS_SCAN_RANGE; dy++) {
			int yScan = pos.method_10264() + dy;
			for (int dx = -TREE_MASS_SCAN_RADIUS; dx <= TREE_MASS_SCAN_RADIUS; dx++) {
				for (int dz = -TREE_MASS_SCAN_RADIUS; dz <= TREE_MASS_SCAN_RADIUS; dz++) {
					mutablePos.method_10103(pos.method_10263() + dx, yScan, pos.method_10260() + dz);
					class_2248 b = world.method_8320(mutablePos).method_26204();
					if (b instanceof BranchBlock || b instanceof SurfaceRootBlock || b instanceof TrunkShellBlock)
						return true;
				}
			}
		}
		return false;
	}

	// ── Replanting ────────────────────────────────────────────────────────────────

	/**
	 * Common soil blocks tried in order when replacing burnt dirt before replanting.
	 * Order favours grass/dirt before other soils.
	 */
	private static final class_2248[] SOIL_CANDIDATES = {
			class_2246.field_10219, class_2246.field_10566, class_2246.field_10520, class_2246.field_10253,
			class_2246.field_37576, class_2246.field_37547, class_2246.field_10102, class_2246.field_10534,
			class_2246.field_10491, class_2246.field_10402, class_2246.field_28685, class_2246.field_10255,
	};

	/**
	 * The steps run in order: the branch is removed first, then soil is set below it, then the
	 * sapling goes into the freed position. When the block gives no valid family, the family is
	 * guessed from the biome.
	 */
	private static void plantRecoverySapling(class_1936 world, class_2338 pos, class_2680 branchState) {
		Family family = readFamily(world, pos, branchState);
		if (family == null || !family.isValid())
			family = Family.REGISTRY.get(inferFamilyFromBiome(world, pos));

		// (1) Remove the surviving branch block
		if (branchState.method_26204() instanceof BranchBlock branch) {
			branch.breakDeliberate(world, pos, DynamicTrees.DestroyMode.ROT);
		} else {
			world.method_22352(pos, false);
		}

		// (2) Place an acceptable soil block directly below
		class_2338 below = pos.method_10074();
		// Overwrites whatever lies below, burnt dirt included, with a soil the family accepts.
		class_2248 soil = resolveAcceptableSoil(family);
		world.method_8652(below, soil.method_9564(), 3);

		// (3) Plant a sapling of the family's common species
		if (family != null && family.isValid())
			family.getCommonSpecies().plantSapling(world, pos, true);
	}

	/**
	 * Returns the first block from {@link #SOIL_CANDIDATES} that the given species
	 * reports as acceptable soil, falling back to grass block if none qualify.
	 */
	private static class_2248 resolveAcceptableSoil(Family family) {
		if (family == null || !family.isValid()) return class_2246.field_10219;
		Species species = family.getCommonSpecies();
		if (species == null) return class_2246.field_10219;
		// Candidates are tried in array order; an exception from isAcceptableSoil counts as a
		// rejection and moves on to the next candidate.
		for (class_2248 candidate : SOIL_CANDIDATES) {
			try {
				if (species.isAcceptableSoil(candidate.method_9564()))
					return candidate;
			} catch (Throwable ignored) {}
		}
		return class_2246.field_10219;
	}

	/** Reads the family from the burning BE first, then the block state. */
	private static Family readFamily(class_1936 world, class_2338 pos, class_2680 state) {
		// The family id stored on the block entity comes first; an id that resolves to no valid
		// family falls through to the block's own family.
		class_2960 beFamilyId = BurningBranchBlockEntity.read(world, pos);
		if (beFamilyId != null) {
			Family f = Family.REGISTRY.get(beFamilyId);
			if (f != null && f.isValid()) return f;
		}
		class_2248 block = state.method_26204();
		if (block instanceof BranchBlock branch) return branch.getFamily();
		if (block instanceof SurfaceRootBlock root) return root.getFamily();
		// A null result makes plantRecoverySapling fall back to inferFamilyFromBiome.
		return null;
	}

	/**
	 * Maps the biome at pos to a dynamic-trees family id by exact biome key, so
	 * minecraft:bamboo_jungle gives dynamictrees:jungle; any biome not listed gives
	 * dynamictrees:oak.
	 */
	private static class_2960 inferFamilyFromBiome(class_1936 world, class_2338 pos) {
		class_6880<class_1959> biome = world.method_23753(pos);
		if (biome.method_40226(class_2960.method_60654("minecraft:jungle"))
				|| biome.method_40226(class_2960.method_60654("minecraft:bamboo_jungle"))
				|| biome.method_40226(class_2960.method_60654("minecraft:sparse_jungle")))
			return class_2960.method_60655("dynamictrees", "jungle");
		if (biome.method_40226(class_2960.method_60654("minecraft:dark_forest")))
			return class_2960.method_60655("dynamictrees", "dark_oak");
		if (biome.method_40226(class_2960.method_60654("minecraft:savanna"))
				|| biome.method_40226(class_2960.method_60654("minecraft:savanna_plateau"))
				|| biome.method_40226(class_2960.method_60654("minecraft:windswept_savanna")))
			return class_2960.method_60655("dynamictrees", "acacia");
		if (biome.method_40226(class_2960.method_60654("minecraft:taiga"))
				|| biome.method_40226(class_2960.method_60654("minecraft:old_growth_spruce_taiga"))
				|| biome.method_40226(class_2960.method_60654("minecraft:old_growth_pine_taiga")))
			return class_2960.method_60655("dynamictrees", "spruce");
		if (biome.method_40226(class_2960.method_60654("minecraft:birch_forest"))
				|| biome.method_40226(class_2960.method_60654("minecraft:old_growth_birch_forest")))
			return class_2960.method_60655("dynamictrees", "birch");
		return class_2960.method_60655("dynamictrees", "oak");
	}

}
