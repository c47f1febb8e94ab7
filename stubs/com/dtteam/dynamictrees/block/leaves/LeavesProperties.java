// Stand-in for the tree mod's LeavesProperties: a kind of leaves, tying the primitive (vanilla)
// leaves to the dynamic leaves block that replaces them on a tree. The dynamic leaves state and
// block name it is given are not kept: nothing here reads them back.
package com.dtteam.dynamictrees.block.leaves;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4970;

public class LeavesProperties {
    public static final LeavesProperties NULL = new LeavesProperties(class_2246.field_10124.method_9564(), class_2960.method_60655("dynamictrees", "null"));

    private final class_2680 primitiveLeaves;
    private final class_2960 name;

    public LeavesProperties(class_2680 primitiveLeaves, class_2960 name) {
        this.primitiveLeaves = primitiveLeaves;
        this.name = name;
    }

    public class_2680 getPrimitiveLeaves() {
        return primitiveLeaves;
    }

    public void setDynamicLeavesState(class_2680 state) {
    }

    protected String getBlockRegistryNameSuffix() {
        return "_leaves";
    }

    public void setBlockRegistryName(class_2960 name) {
    }

    public DynamicLeavesBlock createDynamicLeaves(class_4970.class_2251 settings) {
        return new DynamicLeavesBlock(this, settings);
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
