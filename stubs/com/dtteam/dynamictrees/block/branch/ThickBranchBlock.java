// Stand-in for the tree mod's ThickBranchBlock: a branch whose radius goes on to 24.
package com.dtteam.dynamictrees.block.branch;

import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_4970;

public class ThickBranchBlock extends BasicBranchBlock {
    public static final class_2758 RADIUS_DOUBLE = class_2758.method_11867("radius", 1, 24);

    public ThickBranchBlock(class_2960 name, class_4970.class_2251 settings) {
        super(name, settings);
    }

    @Override
    protected class_2758 radiusProperty() {
        return RADIUS_DOUBLE;
    }
}
