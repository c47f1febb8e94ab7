// Stand-in for the tree mod's ThickBranchBlock: a branch whose radius goes on to 24.
package com.dtteam.dynamictrees.block.branch;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_4970;

public class ThickBranchBlock extends BasicBranchBlock {
    public static final class_2758 RADIUS_DOUBLE = class_2758.method_11867("radius", 1, 24);

    public ThickBranchBlock(class_2960 name, class_4970.class_2251 settings) {
        super(name, settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(RADIUS_DOUBLE, class_2741.field_12508);
    }

    @Override
    public int getRadius(class_2680 state) {
        return state.method_26204() == this ? state.method_11654(RADIUS_DOUBLE) : 0;
    }

    @Override
    public class_2680 getStateForRadius(int radius) {
        return method_9564().method_11657(RADIUS_DOUBLE, Math.max(1, Math.min(24, radius)));
    }
}
