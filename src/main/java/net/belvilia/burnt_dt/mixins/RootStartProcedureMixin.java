/*
 * Intercepts the burn procedure so that a Dynamic Trees surface root at the given coordinates is
 * swapped for a burnt root instead of being handled by the original code. The root's family
 * primitive log chooses the replacement: five vanilla logs map to sooty roots marked hot, a list
 * of modded log registry ids maps to smoldering roots, and any other log leaves the block as it
 * is. The root's radius carries over, so the new block keeps the same thickness. For blocks that
 * are not surface roots, the original procedure runs unchanged.
 */
package net.belvilia.burnt_dt.mixins;

import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.belvilia.burnt.procedures.RootStartProcedure;
import net.belvilia.burnt_dt.block.ModBlocks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RootStartProcedure.class, remap = false)
public class RootStartProcedureMixin {

	/**
	 * Injecting at HEAD with cancellable = true lets this run before any of execute's own code and
	 * stop it; the parameters mirror execute's (level, x, y, z) followed by the callback.
	 */
	@Inject(method = "execute", at = @At("HEAD"), cancellable = true)
	private static void dtAddon_onExecute(LevelAccessor level, double x, double y, double z, CallbackInfo ci) {
		// containing floors each coordinate, so (3.7, 64.0, -0.5) becomes block (3, 64, -1).
		BlockPos pos = BlockPos.containing(x, y, z);
		BlockState state = level.getBlockState(pos);
		if (state.getBlock() instanceof SurfaceRootBlock rootBlock) {
			handleSurfaceRoot(level, pos, state, rootBlock);
			// Cancels for every surface root, even when handleSurfaceRoot returned without
			// changing anything, so the original procedure never touches surface roots.
			ci.cancel();
		}
	}

	@Unique
	private static void handleSurfaceRoot(LevelAccessor level, BlockPos pos, BlockState state, SurfaceRootBlock rootBlock) {
		// The block is written through Level, so a LevelAccessor that is not a Level leaves the
		// root unchanged.
		if (!(level instanceof Level serverLevel))
			return;

		var family = rootBlock.getFamily();
		// An empty Optional becomes null, which skips both lookups and ends at the null-target
		// return below.
		Block primitiveLog = (Block) family.getPrimitiveLog().orElse(null);

		Block target = null;
		boolean setHot = false;

		// Vanilla roots become sooty (and hot); modded roots fall back to a smoldering variant
		Block soot = (primitiveLog != null) ? getProperSootyRoot(primitiveLog) : null;
		// Sooty roots are tried first; the smoldering table is consulted only when no vanilla log
		// matched.
		if (soot != null) {
			target = soot;
			setHot = true;
		} else {
			Block smolder = (primitiveLog != null) ? getProperSmolderingRoot(primitiveLog) : null;
			if (smolder != null)
				target = smolder;
		}

		if (target == null)
			return;

		int radius = rootBlock.getRadius(state);
		// getStateForRadius is called on the target cast to SurfaceRootBlock, so every block
		// returned by the two lookups must be a SurfaceRootBlock; the radius is copied so the
		// burnt root keeps the old root's size.
		BlockState next = ((SurfaceRootBlock) target).getStateForRadius(radius);

		// The property is found by name and applied only to sooty targets that declare a boolean
		// "hot"; otherwise the radius-only state is placed as is.
		if (setHot && target.getStateDefinition().getProperty("hot") instanceof BooleanProperty hot)
			next = next.setValue((Property) hot, true);

		// Flag 3 combines 1 (update neighbours) and 2 (send the change to clients).
		serverLevel.setBlock(pos, next, 3);
	}

	@Unique
	private static Block getProperSootyRoot(Block primitiveLog) {
		if (primitiveLog == Blocks.DARK_OAK_LOG)
			return (Block) ModBlocks.SOOTY_DARK_OAK_ROOT.get();

		if (primitiveLog == Blocks.JUNGLE_LOG)
			return (Block) ModBlocks.SOOTY_JUNGLE_ROOT.get();

		if (primitiveLog == Blocks.OAK_LOG)
			return (Block) ModBlocks.SOOTY_OAK_ROOT.get();
		
		if (primitiveLog == Blocks.ACACIA_LOG)
			return (Block) ModBlocks.SOOTY_ACACIA_ROOT.get();
		
		if (primitiveLog == Blocks.SPRUCE_LOG)
			return (Block) ModBlocks.SOOTY_SPRUCE_ROOT.get();
		
		return null;
	}

	@Unique
	private static String logId(Block primitiveLog) {
		// Gives ids such as "biomesoplenty:redwood_log"; an unregistered block yields the empty
		// string, which matches no case in the smoldering table.
		ResourceLocation id = BuiltInRegistries.BLOCK.getKey(primitiveLog);
		return id != null ? id.toString() : "";
	}

	@Unique
	private static Block getProperSmolderingRoot(Block primitiveLog) {
		String id = logId(primitiveLog);
		return switch (id) {
		    case "densetrees:dense_acacia_log" -> (Block) ModBlocks.SMOLDERING_DENSE_DYNAMICTREES_DENSE_ACACIA_ROOT.get();
		    case "densetrees:dense_birch_log" -> (Block) ModBlocks.SMOLDERING_DENSE_DYNAMICTREES_DENSE_BIRCH_ROOT.get();
		    case "densetrees:dense_cherry_log" -> (Block) ModBlocks.SMOLDERING_DENSE_DYNAMICTREES_DENSE_CHERRY_ROOT.get();
		    case "densetrees:dense_dark_oak_log" -> (Block) ModBlocks.SMOLDERING_DENSE_DYNAMICTREES_DENSE_DARK_OAK_ROOT.get();
		    case "densetrees:dense_jungle_log" -> (Block) ModBlocks.SMOLDERING_DENSE_DYNAMICTREES_DENSE_JUNGLE_ROOT.get();
		    case "densetrees:dense_oak_log" -> (Block) ModBlocks.SMOLDERING_DENSE_DYNAMICTREES_DENSE_OAK_ROOT.get();
		    case "densetrees:dense_spruce_log" -> (Block) ModBlocks.SMOLDERING_DENSE_DYNAMICTREES_DENSE_SPRUCE_ROOT.get();
		    case "biomesoplenty:redwood_log" -> (Block) ModBlocks.SMOLDERING_DTBOP_REDWOOD_ROOT.get();
		    case "biomeswevegone:cypress_log" -> (Block) ModBlocks.SMOLDERING_DTBWG_CYPRESS_ROOT.get();
		    case "biomeswevegone:ebony_log" -> (Block) ModBlocks.SMOLDERING_DTBWG_EBONY_ROOT.get();
		    case "biomeswevegone:jacaranda_log" -> (Block) ModBlocks.SMOLDERING_DTBWG_JACARANDA_ROOT.get();
		    case "biomeswevegone:maple_log" -> (Block) ModBlocks.SMOLDERING_DTBWG_MAPLE_ROOT.get();
		    case "biomeswevegone:pine_log" -> (Block) ModBlocks.SMOLDERING_DTBWG_PINE_ROOT.get();
		    case "biomeswevegone:rainbow_eucalyptus_log" -> (Block) ModBlocks.SMOLDERING_DTBWG_RAINBOW_EUCALYPTUS_ROOT.get();
		    case "biomeswevegone:redwood_log" -> (Block) ModBlocks.SMOLDERING_DTBWG_REDWOOD_ROOT.get();
		    case "biomeswevegone:willow_log" -> (Block) ModBlocks.SMOLDERING_DTBWG_WILLOW_ROOT.get();
		    case "biomeswevegone:witch_hazel_log" -> (Block) ModBlocks.SMOLDERING_DTBWG_WITCH_HAZEL_ROOT.get();
		    case "natures_spirit:redwood_log" -> (Block) ModBlocks.SMOLDERING_DTNATURES_SPIRIT_REDWOOD_ROOT.get();
		    case "regions_unexplored:blackwood_log" -> (Block) ModBlocks.SMOLDERING_DTRU_BLACKWOOD_ROOT.get();
		    case "regions_unexplored:brimwood_log" -> (Block) ModBlocks.SMOLDERING_DTRU_BRIMWOOD_ROOT.get();
		    case "regions_unexplored:cypress_log" -> (Block) ModBlocks.SMOLDERING_DTRU_CYPRESS_ROOT.get();
		    case "regions_unexplored:eucalyptus_log" -> (Block) ModBlocks.SMOLDERING_DTRU_EUCALYPTUS_ROOT.get();
		    case "regions_unexplored:kapok_log" -> (Block) ModBlocks.SMOLDERING_DTRU_KAPOK_ROOT.get();
		    case "regions_unexplored:larch_log" -> (Block) ModBlocks.SMOLDERING_DTRU_LARCH_ROOT.get();
		    case "regions_unexplored:magnolia_log" -> (Block) ModBlocks.SMOLDERING_DTRU_MAGNOLIA_ROOT.get();
		    case "regions_unexplored:maple_log" -> (Block) ModBlocks.SMOLDERING_DTRU_MAPLE_ROOT.get();
		    case "regions_unexplored:mauve_log" -> (Block) ModBlocks.SMOLDERING_DTRU_MAUVE_ROOT.get();
		    case "regions_unexplored:pine_log" -> (Block) ModBlocks.SMOLDERING_DTRU_PINE_ROOT.get();
		    case "regions_unexplored:redwood_log" -> (Block) ModBlocks.SMOLDERING_DTRU_REDWOOD_ROOT.get();
		    case "regions_unexplored:willow_log" -> (Block) ModBlocks.SMOLDERING_DTRU_WILLOW_ROOT.get();
		    default -> null;
		};
	}
}
