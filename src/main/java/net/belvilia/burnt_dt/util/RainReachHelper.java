package net.belvilia.burnt_dt.util;

import com.dtteam.dynamictrees.block.leaves.DynamicLeavesBlock;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

/**
 * Column-walk helper deciding whether rain can reach a position through
 * leaf cover.
 */
public final class RainReachHelper {
    private RainReachHelper() {}

    /**
     * Walks the column from {@code start} straight UP through any leaf-like
     * blocks. Returns whether the first non-leaf cell can see the sky, or
     * {@code true} if the column is leaf-like up to the build height.
     *
     * <p>"Leaf-like" = any block tagged {@code leaves}, a vanilla leaves
     * block, or a DynamicTrees {@link DynamicLeavesBlock} (any variant).
     */
    public static boolean rainCanReach(class_1936 world, class_2338 start) {
        // The walk stops below maxY. A column that is leaf-like from start up to maxY - 1 returns
        // true with no sky check.
        int maxY = world.method_31600();
        // start itself is tested first. If start is not leaf-like, the answer is the sky check at
        // start.
        class_2338.class_2339 cursor = new class_2338.class_2339(start.method_10263(), start.method_10264(), start.method_10260());
        while (cursor.method_10264() < maxY) {
            class_2680 s = world.method_8320(cursor);
            if (!isLeafLike(s)) {
                // The sky check is made at the first non-leaf cell. For example, start y=64 with
                // leaves at 64–66 checks y=67.
                return world.method_22348(cursor.method_10062());
            }
            cursor.method_10100(0, 1, 0);
        }
        return true;
    }

    /** Leaf-like = tagged leaves, vanilla leaves blocks, or DT
     *  {@link DynamicLeavesBlock}. */
    private static boolean isLeafLike(class_2680 s) {
        if (s.method_26164(class_3481.field_15503)) return true;
        if (s.method_26204() instanceof class_2397) return true;
        // Any DynamicLeavesBlock counts, burnt and smoldering leaves included, whether it is
        // tagged or not.
        return s.method_26204() instanceof DynamicLeavesBlock;
    }
}
