// Stand-in for the tree mod's SurfaceRootBlock: a root lying on the ground, of radius 1 to 8. It
// breaks when a neighbour changes and nothing solid holds it up.
package com.dtteam.dynamictrees.block.branch;

import com.dtteam.dynamictrees.tree.family.Family;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_4970;

public class SurfaceRootBlock extends class_2248 {
    public static final class_2758 RADIUS = class_2758.method_11867("radius", 1, 8);
    private final Family family;

    public SurfaceRootBlock(Family family, class_4970.class_2251 settings) {
        super(settings);
        this.family = family;
        method_9590(method_9564().method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(RADIUS, class_2741.field_12508);
    }

    public Family getFamily() {
        return family;
    }

    public int getRadius(class_2680 state) {
        return state.method_26204() == this ? state.method_11654(RADIUS) : 0;
    }

    public class_2680 getStateForRadius(int radius) {
        return method_9564().method_11657(RADIUS, Math.max(1, Math.min(8, radius)));
    }

    protected boolean canBlockStay(class_1937 level, class_2338 pos, class_2680 state) {
        return level.method_8320(pos.method_10074()).method_26225();
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        if (!canBlockStay(level, pos, state)) {
            level.method_22352(pos, true);
        }
    }
}
