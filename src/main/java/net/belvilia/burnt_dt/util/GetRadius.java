package net.belvilia.burnt_dt.util;

import com.dtteam.dynamictrees.block.branch.BranchBlock;
import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;
import com.dtteam.dynamictrees.block.branch.ThickBranchBlock;

import net.minecraft.class_2248;
import net.minecraft.class_2680;

/** Radius reading and radius-state building for DynamicTrees branch and root
 *  blocks. Defaults to radius 1 for any block that isn't a branch or root. */
public class GetRadius {

    /**
     * Checks run roots first, then thick, then basic. The first matching type reads the radius.
     */
    public static int getRadius(class_2680 blockstate) {
        class_2248 block = blockstate.method_26204();
        if (block instanceof SurfaceRootBlock sr) {
            return sr.getRadius(blockstate);
        }
        if (block instanceof ThickBranchBlock tb) {
            return tb.getRadius(blockstate);
        }
        if (block instanceof BranchBlock bb) {
            return bb.getRadius(blockstate);
        }
        // A non-branch block reports 1, so this value alone cannot tell a radius-1 branch from a
        // non-branch.
        return 1;
    }

    /** Build the blockstate for {@code radius} on {@code block}, or null if
     *  the block isn't a branch or root. */
    public static class_2680 getStateForRadius(class_2248 block, int radius) {
        if (block instanceof SurfaceRootBlock sr) {
            return sr.getStateForRadius(radius);
        }
        if (block instanceof ThickBranchBlock tb) {
            return tb.getStateForRadius(radius);
        }
        if (block instanceof BranchBlock bb) {
            return bb.getStateForRadius(radius);
        }
        // Unlike getRadius, a non-branch gives null here, so callers must check before using the
        // state.
        return null;
    }
}
