/*
 * Defines leaves properties whose dynamic leaves block is a DynamicBurntLeavesBlock. The
 * constructor builds the block registry name from the given name plus the inherited suffix, and
 * keeps it for generateDynamicLeaves. That method registers a supplier with RegistryHandler, so
 * the block is built by createDynamicLeaves only when the supplier runs.
 */
package net.belvilia.burnt_dt.util;

import com.dtteam.dynamictrees.api.registry.RegistryHandler;
import com.dtteam.dynamictrees.block.leaves.LeavesProperties;
import com.dtteam.dynamictrees.utility.ResourceLocationUtils;

import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.belvilia.burnt_dt.block.custom.DynamicBurntLeavesBlock;

public class BurntLeavesProperties extends LeavesProperties {
    private class_2960 blockRegistryName;

    public BurntLeavesProperties(class_2680 primitiveLeaves, class_2960 name) {
        super(primitiveLeaves, name);
        // The name is kept in a field because generateDynamicLeaves registers under it.
        blockRegistryName = ResourceLocationUtils.suffix(name, this.getBlockRegistryNameSuffix());
        this.setBlockRegistryName(blockRegistryName);
    }

    @Override
    public DynamicBurntLeavesBlock createDynamicLeaves(class_4970.class_2251 properties) {
        return new DynamicBurntLeavesBlock(this, properties);
    }

    public void generateDynamicLeaves(class_4970.class_2251 properties) {
        RegistryHandler.addBlock(blockRegistryName, () -> createDynamicLeaves(properties));

    }
}
