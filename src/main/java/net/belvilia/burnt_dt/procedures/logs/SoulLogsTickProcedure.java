package net.belvilia.burnt_dt.procedures.logs;

import com.dtteam.dynamictrees.tree.family.Family;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burnt_dt.block.custom.BurntSoulBranch;
import net.belvilia.burnt_dt.block.custom.BurntSoulSurfaceRoot;
import net.belvilia.burnt_dt.block.custom.BurntSoulThickBranch;
import net.belvilia.burnt_dt.block.custom.SmolderingSoulBranch;
import net.belvilia.burnt_dt.block.custom.SmolderingSoulSurfaceRoot;
import net.belvilia.burnt_dt.block.custom.SmolderingSoulThickBranch;
import net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity;
import net.belvilia.burnt_dt.util.KillFireHelper;
import net.belvilia.burntadditions.util.SoulBurnUtil;

/**
 * Shared tick logic for soul branches and roots.
 *
 * <h3>Fire handling</h3>
 * {@link KillFireHelper#tryExtinguishBranch} runs first; if it reports that
 * it handled the tick, nothing else happens.
 *
 * <h3>Burning</h3>
 * When soul burning is enabled and fire is not being killed, stages below 3
 * are advanced or spread by {@link SoulBurnUtil}. From stage 3 on, a roll
 * against {@code burnTime()} decides whether the block turns fully burnt.
 *
 * <h3>Otherwise</h3>
 * The block snaps straight to its fully-burnt soul variant.
 */
public class SoulLogsTickProcedure {
	public static void execute(ServerLevel world, BlockPos pos, BlockState state, IntegerProperty stageProp) {
		if (world.isClientSide())
			return;

		// A handled tick neither advances the stage nor snaps the block.
		if (KillFireHelper.tryExtinguishBranch(world, pos.getX(), pos.getY(), pos.getZ()))
			return;

		// With fire killing on or soul burning off, the block burns out at once.
		if (SoulBurnUtil.killFire() || !SoulBurnUtil.soulBurnOn()) {
			snapToBurntSoul(world, pos, state);
			return;
		}

		int stage = state.getValue(stageProp);
		// Stages 0 to 2 are handed to SoulBurnUtil and never burn out directly here.
		if (stage < 3) {
			SoulBurnUtil.advanceOrSpread(world, pos, state, stageProp);
			return;
		}

		// From stage 3 on, each tick has a burnTime-out-of-501 chance to burn out.
		if (world.getRandom().nextIntBetweenInclusive(0, 500) <= SoulBurnUtil.burnTime()) {
			// The roll covers 0 to 500 and passes at or below burnTime, so the odds are (burnTime
			// + 1) in 501. burnTime 0 still burns out on 1 tick in 501, burnTime 500 or more burns
			// out every tick, and a negative burnTime never does.
			snapToBurntSoul(world, pos, state);
		}
		// Otherwise: stay smouldering until a later tick.
	}

	/**
	 * Replace the block with its fully-burnt soul variant, copying over
	 * every property that both states share by name.
	 */
	private static void snapToBurntSoul(ServerLevel world, BlockPos pos, BlockState state) {
		Block target = pickBurntSoulTarget(state.getBlock());
		if (target == null)
			return;

		BlockState burnt = target.defaultBlockState();
		// Properties the target lacks by name are dropped, and the target's other properties keep
		// their defaults.
		for (Map.Entry<Property<?>, Comparable<?>> entry : state.getValues().entrySet()) {
			Property<?> p = burnt.getBlock().getStateDefinition().getProperty(entry.getKey().getName());
			if (p != null) {
				try {
					// setValue throws for a value outside the target property's allowed values.
					// The catch then leaves that property as it was and carries on with the rest.
					burnt = setPropUnchecked(burnt, p, entry.getValue());
				} catch (Exception ignored) {
					// Value not accepted by the target's property — skip
				}
			}
		}
		// Mark the burnt variant fragile if it declares a "fragile" property. This runs after the
		// copy, so a source state's own "fragile" does not overwrite the TRUE.
		if (burnt.getBlock().getStateDefinition().getProperty("fragile") instanceof BooleanProperty fragileProperty) {
			burnt = burnt.setValue(fragileProperty, Boolean.TRUE);
		}
		BurningBranchBlockEntity.setBlockPreservingFamily(world, pos, burnt);
	}

	/** Helper that suppresses generics juggling for the property-copy loop. */
	@SuppressWarnings("unchecked")
	private static BlockState setPropUnchecked(BlockState state, Property property, Comparable value) {
		return state.setValue(property, value);
	}

	/**
	 * Pick the pure-burnt soul block for the source. Already-burnt blocks
	 * stay as they are, smouldering roots become the burnt root, and
	 * smouldering branches take their species' burnt variant if one exists,
	 * else the generic burnt branch.
	 */
	private static Block pickBurntSoulTarget(Block from) {
		// Already-burnt blocks map to themselves, so a snap still marks them fragile and re-copies
		// their properties.
		if (from instanceof BurntSoulBranch)
			return from;
		if (from instanceof BurntSoulThickBranch)
			return from;
		if (from instanceof BurntSoulSurfaceRoot)
			return from;
		if (from instanceof SmolderingSoulSurfaceRoot)
			return ModBlocks.BURNT_SOUL_ROOT.get();

		// Any other block type gets no family and ends at the generic regular burnt branch.
		boolean isThick = from instanceof SmolderingSoulThickBranch;
		Family family = null;
		if (from instanceof SmolderingSoulBranch smolderingBranch) {
			family = smolderingBranch.getFamily();
		} else if (from instanceof SmolderingSoulThickBranch smolderingThickBranch) {
			family = smolderingThickBranch.getFamily();
		}
		if (family != null && family.isValid() && family.getRegistryName() != null) {
			String id = family.getRegistryName().toString();
			// Only three species have a thick variant; other thick branches fall back to the
			// generic thick block.
			Block perSpecies = isThick ? getBurntSoulThickByFamily(id) : getBurntSoulByFamily(id);
			if (perSpecies != null)
				return perSpecies;
		}
		return isThick ? ModBlocks.BURNT_SOUL_THICK_BRANCH.get() : ModBlocks.BURNT_SOUL_BRANCH.get();
	}

	/** Per-species regular burnt soul branch block — {@code null} for unknown species. */
	private static Block getBurntSoulByFamily(String id) {
		// Ids are matched as full "namespace:path" strings, so families from any other namespace
		// get null.
		return switch (id) {
			case "dynamictrees:oak" -> ModBlocks.BURNT_SOUL_OAK_BRANCH.get();
			case "dynamictrees:birch" -> ModBlocks.BURNT_SOUL_BIRCH_BRANCH.get();
			case "dynamictrees:spruce" -> ModBlocks.BURNT_SOUL_SPRUCE_BRANCH.get();
			case "dynamictrees:jungle" -> ModBlocks.BURNT_SOUL_JUNGLE_BRANCH.get();
			case "dynamictrees:dark_oak" -> ModBlocks.BURNT_SOUL_DARK_OAK_BRANCH.get();
			case "dynamictrees:acacia" -> ModBlocks.BURNT_SOUL_ACACIA_BRANCH.get();
			case "dynamictrees:cherry" -> ModBlocks.BURNT_SOUL_CHERRY_BRANCH.get();
			case "dynamictrees:mangrove" -> ModBlocks.BURNT_SOUL_MANGROVE_BRANCH.get();
			case "dynamictrees:crimson" -> ModBlocks.BURNT_SOUL_CRIMSON_BRANCH.get();
			case "dynamictrees:warped" -> ModBlocks.BURNT_SOUL_WARPED_BRANCH.get();
			default -> null;
		};
	}

	/** Per-species thick burnt soul branch block — {@code null} for species without one. */
	private static Block getBurntSoulThickByFamily(String id) {
		return switch (id) {
			case "dynamictrees:dark_oak" -> ModBlocks.BURNT_SOUL_DARK_OAK_THICK_BRANCH.get();
			case "dynamictrees:jungle" -> ModBlocks.BURNT_SOUL_JUNGLE_THICK_BRANCH.get();
			case "dynamictrees:spruce" -> ModBlocks.BURNT_SOUL_SPRUCE_THICK_BRANCH.get();
			default -> null;
		};
	}
}
