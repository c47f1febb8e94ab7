/*
 * Burnt-tree leaves that survive only while something that counts as support sits beside them. A
 * newly placed leaf, and every random tick, queues a check 20 to 100 ticks ahead. The scheduled
 * check removes the leaf when none of its six neighbours is in the burnt_leaves_stick tag or is a
 * DT branch, surface root or trunk shell. Breaking the leaf first runs the burnt-leaves shears
 * procedure with the breaking player.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.branch.BranchBlock;
import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;
import com.dtteam.dynamictrees.block.branch.TrunkShellBlock;
import com.dtteam.dynamictrees.block.leaves.DynamicLeavesBlock;
import com.dtteam.dynamictrees.block.leaves.LeavesProperties;

import net.minecraft.class_1657;
import net.minecraft.class_1920;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.belvilia.burnt.procedures.BurntLeavesShearsProcedure;

public class DynamicBurntLeavesBlock extends DynamicLeavesBlock {

    /**
     * Block tag burnt:burnt_leaves_stick; any block in it supports neighbouring burnt leaves even
     * when it is not a DT branch.
     */
    private static final class_6862<class_2248> BURNT_LEAVES_STICK = class_6862.method_40092(
            class_7924.field_41254,
            class_2960.method_60655("burnt", "burnt_leaves_stick")
    );

    public DynamicBurntLeavesBlock(LeavesProperties leavesProperties, class_4970.class_2251 properties) {
        super(leavesProperties, properties);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
        super.method_9615(state, level, pos, oldState, isMoving);
        // Only new placements schedule, not state changes within this same block; nextInt(81)
        // yields 0..80, so the delay is 20..100 ticks.
        if (!level.method_8608() && !state.method_27852(oldState.method_26204())) {
            level.method_39279(pos, this, 20 + level.method_8409().method_43048(81));
        }
    }

    /**
     * Replaces the parent's random tick entirely: it only queues another support check, 20..100
     * ticks away.
     */
    @Override
    public void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        level.method_39279(pos, this, 20 + random.method_43048(81));
    }

    /**
     * Checks the six face neighbours and returns true at the first one that is tagged, or is a
     * branch, surface root or trunk shell block; false only when all six fail.
     */
    private static boolean hasBranchSupport(class_1937 level, class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            class_2680 neighbor = level.method_8320(pos.method_10093(direction));

            if (neighbor.method_26164(BURNT_LEAVES_STICK)) {
                return true;
            }

            class_2248 block = neighbor.method_26204();
            if (block instanceof BranchBlock || block instanceof SurfaceRootBlock || block instanceof TrunkShellBlock) {
                return true;
            }
        }

        return false;
    }

    public boolean shouldDisplayFluidOverlay(class_2680 state, class_1920 world, class_2338 pos, class_3610 fluidstate) {
        return true;
    }

    public int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
        return 3;
    }

    /**
     * A supported leaf is left alone and nothing is rescheduled here, so the next check waits for
     * a random tick; an unsupported leaf is removed.
     */
    public void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
        if (hasBranchSupport(world, pos)) {
            return;
        }

        world.method_8650(pos, false);
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 blockstate, class_1657 entity) {
        BurntLeavesShearsProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), entity);
        return super.method_9576(world, pos, blockstate, entity);
    }
}
