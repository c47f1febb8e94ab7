// Stand-in for the tree mod's SoilProperties: a kind of soil, tying the primitive soil block to
// the rooty block that replaces it under a tree.
package com.dtteam.dynamictrees.block.soil;

import java.util.Optional;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_4970;

public class SoilProperties {
    public static final SoilProperties NULL_SOIL_PROPERTIES = new SoilProperties(class_2246.field_10124, class_2960.method_60655("dynamictrees", "null"));

    private final class_2960 name;
    private class_2248 primitiveSoilBlock;
    private class_2960 blockRegistryName;
    private SoilBlock block;

    public SoilProperties(class_2248 primitiveSoilBlock, class_2960 name) {
        this.primitiveSoilBlock = primitiveSoilBlock;
        this.name = name;
    }

    public class_2248 getPrimitiveSoilBlock() {
        return primitiveSoilBlock;
    }

    public void setPrimitiveSoilBlock(class_2248 block) {
        this.primitiveSoilBlock = block;
    }

    public void setBlockRegistryName(class_2960 name) {
        this.blockRegistryName = name;
    }

    public Optional<SoilBlock> getBlock() {
        return Optional.ofNullable(block);
    }

    public void setBlock(SoilBlock block) {
        this.block = block;
    }

    protected SoilBlock createBlock(class_4970.class_2251 settings) {
        return new SoilBlock(this, settings);
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
