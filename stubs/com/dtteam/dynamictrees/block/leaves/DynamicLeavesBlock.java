// Stand-in for the tree mod's DynamicLeavesBlock: leaves that belong to a tree, with their
// properties.
package com.dtteam.dynamictrees.block.leaves;

import net.minecraft.class_2397;
import net.minecraft.class_4970;

public class DynamicLeavesBlock extends class_2397 {
    public LeavesProperties properties;

    public DynamicLeavesBlock(LeavesProperties properties, class_4970.class_2251 settings) {
        super(settings);
        this.properties = properties;
    }
}
