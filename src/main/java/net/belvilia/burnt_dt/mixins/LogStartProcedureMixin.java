/*
 * Intercepts the burnt mod's log-ignition procedure before it runs, so Dynamic Trees blocks are
 * turned into this addon's burning variants and the stock handling is skipped. A trunk shell is
 * first resolved to the branch it surrounds through its muse. If the shell has no muse, or the
 * surrounded block lacks the logs_that_burn tag, the procedure is cancelled and nothing changes.
 * Branch and surface-root blocks go to handlers that choose a replacement from the family's
 * primitive log, keep the old radius, set a boolean "hot" property when a sooty variant is used,
 * and place the result. Branches also record their family id through BurningBranchBlockEntity, and
 * any other block runs the original procedure unchanged.
 */
package net.belvilia.burnt_dt.mixins;

import com.dtteam.dynamictrees.block.branch.BasicBranchBlock;
import com.dtteam.dynamictrees.block.branch.BranchBlock;
import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;
import com.dtteam.dynamictrees.block.branch.ThickBranchBlock;
import com.dtteam.dynamictrees.block.branch.TrunkShellBlock;
import com.dtteam.dynamictrees.tree.family.Family;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.belvilia.burnt.procedures.LogStartProcedure;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LogStartProcedure.class, remap = false)
public class LogStartProcedureMixin {

    /**
     * Injected at the head and cancellable: each path that calls ci.cancel() stops the original
     * procedure from running at all for that call.
     */
    @Inject(method = "execute(Lnet/minecraft/class_1936;DDD)V", at = @At("HEAD"), cancellable = true)
    private static void dtAddon_onExecute(class_1936 world, double x, double y, double z, CallbackInfo ci) {
        // The procedure's double coordinates are turned into a block position, and every lookup
        // below reads from that position.
        class_2338 pos = class_2338.method_49637(x, y, z);
        class_2680 blockstate = world.method_8320(pos);

        // Trunk shells redirect to the branch block they surround
        if (blockstate.method_26204() instanceof TrunkShellBlock shell) {
            // The muse points to the branch the shell wraps. From here on, pos and blockstate
            // describe that branch, not the shell.
            TrunkShellBlock.ShellMuse muse = shell.getMuse(world, pos);
            if (muse != null) {
                pos = muse.pos();
                blockstate = world.method_8320(pos);
                // A surrounded block outside the logs_that_burn tag must not ignite. Cancelling
                // here keeps the original procedure from treating the shell itself as a log.
                if (!blockstate.method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:logs_that_burn")))) {
                    ci.cancel();
                    return;
                }
            } else {
                ci.cancel();
                return;
            }
        }

        // The call is cancelled even when handleBranch finds no replacement, so a branch block
        // never reaches the original procedure.
        if (blockstate.method_26204() instanceof BranchBlock branchBlock) {
            handleBranch(world, pos, blockstate, branchBlock);
            ci.cancel();
            return;
        }

        if (blockstate.method_26204() instanceof SurfaceRootBlock rootBlock) {
            handleSurfaceRoot(world, pos, blockstate, rootBlock);
            ci.cancel();
            return;
        }
    }

    @Unique
    private static void handleBranch(class_1936 world, class_2338 pos, class_2680 blockstate, BranchBlock branchBlock) {
        // Writing needs a class_1937. For any other world the method returns without changes, but
        // the caller has already cancelled the procedure.
        if (!(world instanceof class_1937 level))
            return;
        // With no primitive log the value is null, and every log-based lookup below is skipped.
        class_2248 primitiveLog = branchBlock.getFamily().getPrimitiveLog().orElse(null);
        // A branch counts as thick only if it is a ThickBranchBlock with radius above 8. For
        // example, a ThickBranchBlock at radius 12 takes the thick lookups, while one at radius 6
        // takes the normal-branch path.
        boolean isThickBranch = branchBlock instanceof ThickBranchBlock
                && ((ThickBranchBlock) branchBlock).getRadius(blockstate) > 8;
        int radius = branchBlock.getRadius(blockstate);
        class_2960 familyId = branchBlock.getFamily() != null && branchBlock.getFamily().isValid()
                ? branchBlock.getFamily().getRegistryName()
                : null;
        // An absent or invalid family gives the empty string, which no family case can match.
        String familyStr = familyId != null ? familyId.toString() : "";

        class_2248 targetBlock = null;
        boolean needsHotTrue = false;

        // Lookups run in priority order: a family-specific match, then a sooty variant (which also
        // sets hot), then the log-id smoldering table. A non-thick branch above radius 8 matches
        // no case here and keeps its block.
        class_2248 familyMatch = getProperSmolderingByFamily(familyStr, isThickBranch);
        if (familyMatch != null) {
            targetBlock = familyMatch;
        } else if (isThickBranch) {
            class_2248 sootyThick = primitiveLog != null ? getProperSootyThick(primitiveLog) : null;
            if (sootyThick != null) {
                targetBlock = sootyThick;
                needsHotTrue = true;
            } else {
                class_2248 dtbopThick = primitiveLog != null ? getDtbopSmolderingThick(primitiveLog) : null;
                if (dtbopThick != null)
                    targetBlock = dtbopThick;
            }
        } else if (radius <= 8) {
            class_2248 sooty = primitiveLog != null ? getProperSooty(primitiveLog) : null;
            if (sooty != null) {
                targetBlock = sooty;
                needsHotTrue = true;
            } else {
                class_2248 dtbop = primitiveLog != null ? getDtbopSmoldering(primitiveLog) : null;
                if (dtbop != null)
                    targetBlock = dtbop;
            }
        }

        // Without a mapping the branch stays as it is, and the original procedure is still
        // cancelled.
        if (targetBlock == null)
            return;

        class_2680 newState;
        // The cast follows the same isThickBranch flag that chose the lookup table, so thick
        // targets are built through ThickBranchBlock and all others through BasicBranchBlock.
        if (isThickBranch) {
            newState = ((ThickBranchBlock) targetBlock).getStateForRadius(radius);
        } else {
            newState = ((BasicBranchBlock) targetBlock).getStateForRadius(radius);
        }
        if (needsHotTrue) {
            // The "hot" property is looked up by name on the target's state definition and is set
            // only if it is a boolean property. A target without it keeps the default state.
            class_2769<?> hotProp = targetBlock.method_9595().method_11663("hot");
            if (hotProp instanceof class_2746) {
                newState = newState.method_11657((class_2769) hotProp, true);
            }
        }
        level.method_8652(pos, newState, 3);

        // The family id is recorded only after the new state has been placed at pos, and only for
        // a valid family. An invalid family leaves no record.
        Family captured = branchBlock.getFamily();
        if (captured != null && captured.isValid()) {
            BurningBranchBlockEntity.write(level, pos, captured.getRegistryName());
        }
    }

    @Unique
    private static void handleSurfaceRoot(class_1936 world, class_2338 pos, class_2680 blockstate,
            SurfaceRootBlock rootBlock) {
        if (!(world instanceof class_1937 level))
            return;
        // Roots have no thick split and no family-id matching: the sooty root comes first, then
        // the log-id smoldering table.
        class_2248 primitiveLog = rootBlock.getFamily().getPrimitiveLog().orElse(null);

        class_2248 targetBlock = null;
        boolean needsHotTrue = false;

        class_2248 sooty = primitiveLog != null ? getProperSootyRoot(primitiveLog) : null;
        if (sooty != null) {
            targetBlock = sooty;
            needsHotTrue = true;
        } else {
            class_2248 dtbop = primitiveLog != null ? getProperSmolderingRoot(primitiveLog) : null;
            if (dtbop != null)
                targetBlock = dtbop;
        }

        if (targetBlock == null)
            return;

        // The new root keeps the radius read from the original root state.
        class_2680 newState = ((SurfaceRootBlock) targetBlock).getStateForRadius(rootBlock.getRadius(blockstate));
        if (needsHotTrue) {
            class_2769<?> hotProp = targetBlock.method_9595().method_11663("hot");
            if (hotProp instanceof class_2746) {
                newState = newState.method_11657((class_2769) hotProp, true);
            }
        }
        level.method_8652(pos, newState, 3);
    }

    /**
     * Compares the primitive log by identity against the listed vanilla log constants. An unlisted
     * log returns null, which makes handleBranch fall back to the smoldering table.
     */
    @Unique
    private static class_2248 getProperSooty(class_2248 primitiveLog) {
        if (primitiveLog == class_2246.field_10431)
            return ModBlocks.SOOTY_OAK_BRANCH;
        if (primitiveLog == class_2246.field_10533)
            return ModBlocks.SOOTY_ACACIA_BRANCH;
        if (primitiveLog == class_2246.field_10511)
            return ModBlocks.SOOTY_BIRCH_BRANCH;
        if (primitiveLog == class_2246.field_42729)
            return ModBlocks.SOOTY_CHERRY_BRANCH;
        if (primitiveLog == class_2246.field_10010)
            return ModBlocks.SOOTY_DARK_OAK_BRANCH;
        if (primitiveLog == class_2246.field_10306)
            return ModBlocks.SOOTY_JUNGLE_BRANCH;
        if (primitiveLog == class_2246.field_37545)
            return ModBlocks.SOOTY_MANGROVE_BRANCH;
        if (primitiveLog == class_2246.field_10037)
            return ModBlocks.SOOTY_SPRUCE_BRANCH;
        return null;
    }

    /**
     * Only five logs have thick sooty variants. The others fall through to the thick smoldering
     * table.
     */
    @Unique
    private static class_2248 getProperSootyThick(class_2248 primitiveLog) {
        if (primitiveLog == class_2246.field_10010)
            return ModBlocks.SOOTY_DARK_OAK_THICK_BRANCH;
        if (primitiveLog == class_2246.field_10306)
            return ModBlocks.SOOTY_JUNGLE_THICK_BRANCH;
        if (primitiveLog == class_2246.field_10037)
            return ModBlocks.SOOTY_SPRUCE_THICK_BRANCH;
        if (primitiveLog == class_2246.field_10431)
            return ModBlocks.SOOTY_OAK_THICK_BRANCH;
        if (primitiveLog == class_2246.field_10533)
            return ModBlocks.SOOTY_ACACIA_THICK_BRANCH;
        return null;
    }

    @Unique
    private static class_2248 getProperSootyRoot(class_2248 primitiveLog) {
        if (primitiveLog == class_2246.field_10010)
            return ModBlocks.SOOTY_DARK_OAK_ROOT;
        if (primitiveLog == class_2246.field_10306)
            return ModBlocks.SOOTY_JUNGLE_ROOT;
        if (primitiveLog == class_2246.field_10431)
            return ModBlocks.SOOTY_OAK_ROOT;
        if (primitiveLog == class_2246.field_10533)
            return ModBlocks.SOOTY_ACACIA_ROOT;
        if (primitiveLog == class_2246.field_10037)
            return ModBlocks.SOOTY_SPRUCE_ROOT;
        return null;
    }

    /**
     * Resolves the block's registry id as a string, giving "" when the registry returns none.
     */
    @Unique
    private static String logId(class_2248 primitiveLog) {
        class_2960 id = class_7923.field_41175.method_10221(primitiveLog);
        return id != null ? id.toString() : "";
    }

    @Unique
    private static class_2248 getDtbopSmoldering(class_2248 primitiveLog) {
        String id = logId(primitiveLog);
        switch (id) {
        }
        return null;
    }

    /**
     * For thick branches this returns null at once, so they are matched only by their primitive
     * log.
     */
    @Unique
    private static class_2248 getProperSmolderingByFamily(String familyId, boolean isThick) {
        if (isThick)
            return null;
        switch (familyId) {
        }
        return null;
    }

    @Unique
    private static class_2248 getDtbopSmolderingThick(class_2248 primitiveLog) {
        String id = logId(primitiveLog);
        switch (id) {
        }
        return null;
    }

    @Unique
    private static class_2248 getProperSmolderingRoot(class_2248 primitiveLog) {
        String id = logId(primitiveLog);
        switch (id) {
        }
        return null;
    }
}
