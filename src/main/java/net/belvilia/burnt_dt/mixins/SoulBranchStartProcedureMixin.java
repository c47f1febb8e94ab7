/*
 * Hooks the start of SoulBranchStartProcedure.execute so Dynamic Trees wood is turned into this
 * mod's smoldering branches and roots. A trunk shell is first resolved to the branch it surrounds.
 * Roots become the single smoldering root type, with shared properties copied over. Branches get a
 * species-specific or generic smoldering block, picked from the family's primitive log and whether
 * the branch is thick. Both paths record the family's registry name in BurningBranchBlockEntity
 * after the new block is placed. Blocks that are none of these fall through to the original
 * procedure.
 */
package net.belvilia.burnt_dt.mixins;

import com.dtteam.dynamictrees.block.branch.BranchBlock;
import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;
import com.dtteam.dynamictrees.block.branch.ThickBranchBlock;
import com.dtteam.dynamictrees.block.branch.TrunkShellBlock;
import com.dtteam.dynamictrees.tree.family.Family;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burnt_dt.block.custom.SmolderingSoulBranch;
import net.belvilia.burnt_dt.block.custom.SmolderingSoulSurfaceRoot;
import net.belvilia.burnt_dt.block.custom.SmolderingSoulThickBranch;
import net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity;
import net.belvilia.burntadditions.procedures.SoulBranchStartProcedure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * remap = false because the target is a mod class whose member names need no mapping.
 */
@Mixin(value = SoulBranchStartProcedure.class, remap = false)
public class SoulBranchStartProcedureMixin {

    /**
     * Every handled case cancels at HEAD, so the original body runs only when nothing here claims
     * the block.
     */
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void dtAddon_onExecute(ServerLevel world, BlockPos pos, CallbackInfo ci) {
        BlockState state = world.getBlockState(pos);

        // Trunk shells redirect to the branch block they surround
        if (state.getBlock() instanceof TrunkShellBlock trunkShell) {
            // A shell with no muse has no branch to burn, so the whole procedure is cancelled.
            TrunkShellBlock.ShellMuse muse = trunkShell.getMuse(world, pos);
            if (muse == null) {
                ci.cancel();
                return;
            }
            // pos is reassigned so the surrounded branch is converted, not the shell position.
            pos = muse.pos();
            state = world.getBlockState(pos);
            // Only centres tagged as burnable logs continue; a tagged centre that is neither root
            // nor branch reaches no cancel, so the original runs with its own unchanged shell
            // position argument.
            if (!state.is(BlockTags.create(ResourceLocation.parse("minecraft:logs_that_burn")))) {
                ci.cancel();
                return;
            }
        }

        if (state.getBlock() instanceof SurfaceRootBlock root) {
            handleSurfaceRoot(world, pos, state, root);
            ci.cancel();
            return;
        }

        if (state.getBlock() instanceof BranchBlock branch) {
            handleBranch(world, pos, state, branch);
            ci.cancel();
        }
    }

    @Unique
    private static void handleBranch(ServerLevel world, BlockPos pos, BlockState state, BranchBlock branch) {
        // Thickness needs a ThickBranchBlock with radius above 8; a thick branch of radius 8 takes
        // the normal branch path, while radius 12 takes the thick path.
        boolean isThick = branch instanceof ThickBranchBlock && ((ThickBranchBlock) branch).getRadius(state) > 8;
        int radius = branch.getRadius(state);

        // A family without a primitive log yields null here, which skips the species lookup and
        // lands on the generic target.
        Block primitiveLog = branch.getFamily().getPrimitiveLog().orElse(null);
        Block target = null;

        if (isThick && primitiveLog != null) {
            target = getProperSmolderingSoulThick(primitiveLog);
        } else if (primitiveLog != null) {
            target = getProperSmolderingSoul(primitiveLog);
        }

        if (target == null) {
            target = isThick
                    ? ModBlocks.SMOLDERING_SOUL_THICK_BRANCH.get()
                    : ModBlocks.SMOLDERING_SOUL_BRANCH.get();
        }

        BlockState newState;
        // getStateForRadius keeps the old radius and STAGE is forced to 1; a target of any other
        // type returns without changing the world.
        if (target instanceof SmolderingSoulThickBranch) {
            SmolderingSoulThickBranch thickTarget = (SmolderingSoulThickBranch) target;
            newState = thickTarget.getStateForRadius(radius)
                    .setValue(SmolderingSoulThickBranch.STAGE, 1);
        } else if (target instanceof SmolderingSoulBranch) {
            SmolderingSoulBranch branchTarget = (SmolderingSoulBranch) target;
            newState = branchTarget.getStateForRadius(radius)
                    .setValue(SmolderingSoulBranch.STAGE, 1);
        } else {
            return;
        }

        world.setBlock(pos, newState, 3);

        // The family is written after setBlock, so it lands on the new block's position; a null or
        // invalid family records nothing.
        Family captured = branch.getFamily();
        if (captured != null && captured.isValid()) {
            BurningBranchBlockEntity.write(world, pos, captured.getRegistryName());
        }
    }

    @Unique
    private static Block getProperSmolderingSoul(Block primitiveLog) {
        // Logs are matched by identity, and an unlisted log returns null so the caller uses the
        // generic branch.
        if (primitiveLog == Blocks.OAK_LOG) return ModBlocks.SMOLDERING_SOUL_OAK_BRANCH.get();
        if (primitiveLog == Blocks.BIRCH_LOG) return ModBlocks.SMOLDERING_SOUL_BIRCH_BRANCH.get();
        if (primitiveLog == Blocks.SPRUCE_LOG) return ModBlocks.SMOLDERING_SOUL_SPRUCE_BRANCH.get();
        if (primitiveLog == Blocks.JUNGLE_LOG) return ModBlocks.SMOLDERING_SOUL_JUNGLE_BRANCH.get();
        if (primitiveLog == Blocks.DARK_OAK_LOG) return ModBlocks.SMOLDERING_SOUL_DARK_OAK_BRANCH.get();
        if (primitiveLog == Blocks.ACACIA_LOG) return ModBlocks.SMOLDERING_SOUL_ACACIA_BRANCH.get();
        if (primitiveLog == Blocks.CHERRY_LOG) return ModBlocks.SMOLDERING_SOUL_CHERRY_BRANCH.get();
        if (primitiveLog == Blocks.MANGROVE_LOG) return ModBlocks.SMOLDERING_SOUL_MANGROVE_BRANCH.get();
        if (primitiveLog == Blocks.CRIMSON_STEM) return ModBlocks.SMOLDERING_SOUL_CRIMSON_BRANCH.get();
        if (primitiveLog == Blocks.WARPED_STEM) return ModBlocks.SMOLDERING_SOUL_WARPED_BRANCH.get();
        return null;
    }

    @Unique
    private static Block getProperSmolderingSoulThick(Block primitiveLog) {
        // Only these three species have thick variants; other thick branches fall back to the
        // generic thick branch.
        if (primitiveLog == Blocks.DARK_OAK_LOG) return ModBlocks.SMOLDERING_SOUL_DARK_OAK_THICK_BRANCH.get();
        if (primitiveLog == Blocks.JUNGLE_LOG) return ModBlocks.SMOLDERING_SOUL_JUNGLE_THICK_BRANCH.get();
        if (primitiveLog == Blocks.SPRUCE_LOG) return ModBlocks.SMOLDERING_SOUL_SPRUCE_THICK_BRANCH.get();
        return null;
    }

    @Unique
    private static void handleSurfaceRoot(ServerLevel world, BlockPos pos, BlockState state, SurfaceRootBlock root) {
        SmolderingSoulSurfaceRoot target = (SmolderingSoulSurfaceRoot) ModBlocks.SMOLDERING_SOUL_ROOT.get();
        BlockState newState = target.defaultBlockState()
                .setValue(SmolderingSoulSurfaceRoot.STAGE, 1);

        // Copy over every property the new block shares by name with the old one
        for (Map.Entry<Property<?>, Comparable<?>> entry : state.getValues().entrySet()) {
            // The property is looked up by name in the new block's definition, and the name yields
            // null when the new block lacks it.
            Property<? extends Comparable<?>> prop = newState.getBlock()
                    .getStateDefinition()
                    .getProperty(entry.getKey().getName());
            if (prop != null) {
                try {
                    // A value the new property cannot hold throws and is skipped, so that property
                    // keeps the default or the stage set above.
                    newState = setUnchecked(newState, prop, entry.getValue());
                } catch (Exception ignored) {}
            }
        }

        world.setBlock(pos, newState, 3);

        Family captured = root.getFamily();
        if (captured != null && captured.isValid()) {
            BurningBranchBlockEntity.write(world, pos, captured.getRegistryName());
        }
    }

    /**
     * Raw types let a wildcard property take a value of unknown type, which the generic setValue
     * signature would reject.
     */
    @Unique
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState setUnchecked(BlockState state, Property property, Comparable value) {
        return state.setValue(property, value);
    }
}
