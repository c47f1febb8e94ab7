package net.belvilia.burnt_dt.util;

import com.dtteam.dynamictrees.block.branch.BranchBlock;
import com.dtteam.dynamictrees.block.leaves.DynamicLeavesBlock;
import com.dtteam.dynamictrees.block.soil.SoilBlock;
import com.mojang.logging.LogUtils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.belvilia.burnt_dt.block.custom.BlazingBranch;
import net.belvilia.burnt_dt.block.custom.BlazingThickBranch;
import net.belvilia.burnt_dt.block.custom.BurntBranch;
import net.belvilia.burnt_dt.block.custom.BurntThickBranch;
import net.belvilia.burnt_dt.block.custom.DynamicBurntLeavesBlock;
import net.belvilia.burnt_dt.block.custom.DynamicSmolderingLeavesBlock;
import net.belvilia.burnt_dt.block.custom.DynamicSmolderingLeavesStartBlock;
import net.belvilia.burnt_dt.block.custom.EmberBranch;
import net.belvilia.burnt_dt.block.custom.EmberThickBranch;
import net.belvilia.burnt_dt.block.custom.SmolderingBranch;
import net.belvilia.burnt_dt.block.custom.SmolderingThickBranch;
import net.belvilia.burnt_dt.block.custom.SootyBranch;
import net.belvilia.burnt_dt.block.custom.SootyThickBranch;

import org.slf4j.Logger;

/**
 * Helpers for finding DT branch components that are "orphaned" — no longer
 * connected to soil and with no mid-chain burning branch (smoldering, blazing,
 * ember — or their thick counterparts) next to them.
 *
 * <p><b>Rooted = safe</b>: a branch component that touches any
 * {@link SoilBlock} is "rooted".
 */
public final class OrphanBranchDropper {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** BFS cap per component walk. */
    private static final int BRANCH_BFS_CAP = 500;

    private OrphanBranchDropper() {}

    /** Outcome of a single
     *  {@link #bfsBranchComponent(class_3218, class_2338, Set, Set)} walk:
     *  rooted (soil reachable), burning (a mid-chain burning branch is
     *  adjacent), or orphan (neither). */
    private enum BfsResult {
        /** Some component branch is adjacent to a {@code SoilBlock}. */
        ROOTED,
        /** No soil reached but at least one mid-chain burning branch
         *  (smoldering/blazing/ember — or thick variant) is adjacent to the
         *  component. */
        BURNING,
        /** No soil and no mid-chain burning branch. */
        ORPHAN
    }

    /**
     * Cheap predicate: returns true if any of the 6 face-neighbors of
     * {@code pos} holds an unburnt DT {@link BranchBlock}.
     */
    public static boolean hasUnburntDTBranchNeighbor(class_3218 world, class_2338 pos) {
        // All six faces are checked, up and down included.
        for (class_2350 d : class_2350.values()) {
            if (isUnburntDTBranch(world.method_8320(pos.method_10093(d)).method_26204())) return true;
        }
        return false;
    }

    /**
     * Walks the component of each unburnt DT branch next to {@code source}.
     * A component that is neither rooted nor next to a mid-chain burning
     * branch is orphaned: its branches and the leaves collected with it are
     * broken without drops. A walk that reached the cap is left alone.
     */
    public static void checkAndDropAround(class_3218 world, class_2338 source) {
        Set<class_2338> walked = new HashSet<>();
        for (class_2350 d : class_2350.values()) {
            class_2338 start = source.method_10093(d);
            if (walked.contains(start) || !isUnburntDTBranch(world.method_8320(start).method_26204())) continue;
            Set<class_2338> branches = new HashSet<>();
            Set<class_2338> leaves = new HashSet<>();
            BfsResult result = bfsBranchComponent(world, start, branches, leaves);
            walked.addAll(branches);
            if (result != BfsResult.ORPHAN || branches.size() >= BRANCH_BFS_CAP) continue;
            LOGGER.debug("[burnt_dt] dropping {} orphaned branches and {} leaves next to {}", branches.size(), leaves.size(), source);
            for (class_2338 pos : branches) world.method_22352(pos, false);
            for (class_2338 pos : leaves) world.method_22352(pos, false);
        }
    }

    /**
     * BFS over the unburnt DT branches connected to {@code start}. Adjacent
     * unburnt DT leaves are collected into {@code leaves} but not walked
     * further; mid-chain burning branches are not walked either, they only
     * set the "burning seen" flag. Stops at the first {@link SoilBlock}
     * contact, or once the branch set reaches the cap.
     *
     * <p>Returns ROOTED if soil reached; BURNING if no soil but at least
     * one mid-chain burning branch surfaced; ORPHAN otherwise.
     */
    private static BfsResult bfsBranchComponent(class_3218 world, class_2338 start,
                                                 Set<class_2338> branches, Set<class_2338> leaves) {
        // start is never type-checked. It is taken as a branch even if it is not one.
        Deque<class_2338> queue = new ArrayDeque<>();
        queue.add(start);
        // The two sets double as the visited set. Positions already in them when passed in are
        // skipped, as is a path leading back to start.
        branches.add(start);
        boolean burningSeen = false;
        // Only branches count toward the 500 cap, and leaves are unbounded. When the cap is
        // reached, the rest of the queue is dropped, so soil beyond it is missed and the result is
        // BURNING or ORPHAN.
        while (!queue.isEmpty() && branches.size() < BRANCH_BFS_CAP) {
            class_2338 cur = queue.poll();
            for (class_2350 d : class_2350.values()) {
                class_2338 next = cur.method_10093(d);
                if (branches.contains(next) || leaves.contains(next)) continue;
                class_2680 s = world.method_8320(next);
                class_2248 b = s.method_26204();
                // Soil is tested before anything else and returns at once. So ROOTED beats
                // BURNING, and the sets may be only partly filled.
                if (b instanceof SoilBlock) {
                    // Reached soil — component is rooted.
                    return BfsResult.ROOTED;
                }
                // Mid-chain branches are not walked or recorded. Branches lying beyond one are not
                // reached through it, and it may be seen again from another neighbour.
                if (isMidChainBranch(b)) {
                    burningSeen = true;
                    continue;
                }
                // Burnt and sooty branches are neither walked nor flagged. A component tied to
                // soil only through them is not ROOTED.
                if (isUnburntDTBranch(b)) {
                    branches.add(next);
                    queue.add(next);
                } else if (isUnburntDTLeaves(b)) {
                    // Leaves are recorded but never queued, so branches reachable only through
                    // leaves stay outside the component.
                    leaves.add(next);
                }
            }
        }
        return burningSeen ? BfsResult.BURNING : BfsResult.ORPHAN;
    }

    private static boolean isUnburntDTBranch(class_2248 b) {
        // "Unburnt" excludes all ten burning-chain branch types, so burnt and sooty branches count
        // as not unburnt too.
        return b instanceof BranchBlock
                && !(b instanceof SmolderingBranch)
                && !(b instanceof SmolderingThickBranch)
                && !(b instanceof BlazingBranch)
                && !(b instanceof BlazingThickBranch)
                && !(b instanceof EmberBranch)
                && !(b instanceof EmberThickBranch)
                && !(b instanceof BurntBranch)
                && !(b instanceof BurntThickBranch)
                && !(b instanceof SootyBranch)
                && !(b instanceof SootyThickBranch);
    }

    /**
     * Mid-chain burning branches: smoldering, blazing and ember, basic or
     * thick.
     */
    private static boolean isMidChainBranch(class_2248 b) {
        return b instanceof SmolderingBranch
                || b instanceof SmolderingThickBranch
                || b instanceof BlazingBranch
                || b instanceof BlazingThickBranch
                || b instanceof EmberBranch
                || b instanceof EmberThickBranch;
    }

    /**
     * A block is "unburnt DT leaves" if it's a {@link DynamicLeavesBlock}
     * but NOT one of our three burnt variants (burnt, smoldering,
     * smoldering start).
     */
    private static boolean isUnburntDTLeaves(class_2248 b) {
        // instanceof also excludes subclasses of the three burning leaves types.
        return b instanceof DynamicLeavesBlock
                && !(b instanceof DynamicBurntLeavesBlock)
                && !(b instanceof DynamicSmolderingLeavesBlock)
                && !(b instanceof DynamicSmolderingLeavesStartBlock);
    }

}
