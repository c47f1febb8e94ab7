// Stand-in for the tree mod's BasicBranchBlock: a branch of radius 1 to 8.
package com.dtteam.dynamictrees.block.branch;

import java.util.Collections;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_4970;

public class BasicBranchBlock extends BranchBlock {
    public static final class_2758 RADIUS = class_2758.method_11867("radius", 1, 8);

    public BasicBranchBlock(class_2960 name, class_4970.class_2251 settings) {
        super(name, settings);
        method_9590(method_9564().method_11657(class_2741.field_12508, false));
    }

    /** The property holding this branch's radius. */
    protected class_2758 radiusProperty() {
        return RADIUS;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(radiusProperty(), class_2741.field_12508);
    }

    @Override
    public int getRadius(class_2680 state) {
        return state.method_26204() == this ? state.method_11654(radiusProperty()) : 0;
    }

    @Override
    public class_2680 getStateForRadius(int radius) {
        int max = Collections.max(radiusProperty().method_11898());
        return method_9564().method_11657(radiusProperty(), Math.max(1, Math.min(max, radius)));
    }
}
