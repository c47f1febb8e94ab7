// Stand-in for the tree mod's TrunkShellBlock: the blocks around a thick trunk, each pointing at
// the trunk's core branch (its muse) on one of the eight sides around it.
package com.dtteam.dynamictrees.block.branch;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_4970;

public class TrunkShellBlock extends class_2248 {
    /** Which of the eight sides the core lies on: north, north-west, west, ... north-east. */
    public static final class_2758 CORE_DIR = class_2758.method_11867("core_dir", 0, 7);
    private static final int[][] OFFSETS = {{0, -1}, {-1, -1}, {-1, 0}, {-1, 1}, {0, 1}, {1, 1}, {1, 0}, {1, -1}};

    public TrunkShellBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(CORE_DIR);
    }

    /** The core branch this shell surrounds, or null when none stands there. */
    public ShellMuse getMuse(class_1922 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        if (state.method_26204() != this) {
            return null;
        }
        int[] offset = OFFSETS[state.method_11654(CORE_DIR)];
        class_2338 core = pos.method_10069(offset[0], 0, offset[1]);
        class_2680 coreState = level.method_8320(core);
        return coreState.method_26204() instanceof BranchBlock ? new ShellMuse(coreState, core) : null;
    }

    public record ShellMuse(class_2680 state, class_2338 pos) {
    }
}
