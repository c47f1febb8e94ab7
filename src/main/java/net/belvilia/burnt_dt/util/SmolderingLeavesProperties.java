/*
 * Defines leaves properties whose dynamic leaves block is a DynamicSmolderingLeavesBlock, and
 * registers that block through RegistryHandler under the suffixed name set in the constructor.
 */
package net.belvilia.burnt_dt.util;

import com.dtteam.dynamictrees.api.registry.RegistryHandler;
import com.dtteam.dynamictrees.block.leaves.LeavesProperties;
import com.dtteam.dynamictrees.utility.ResourceLocationUtils;

import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.belvilia.burnt_dt.block.custom.DynamicSmolderingLeavesBlock;

public class SmolderingLeavesProperties extends LeavesProperties {

    /**
     * Set once in the constructor; generateDynamicLeaves reuses it as the registration key.
     */
    private class_2960 blockRegistryName;

    public SmolderingLeavesProperties(final class_2680 primitiveLeaves, final class_2960 name) {
        super(primitiveLeaves, name);
        // The block name is name plus getBlockRegistryNameSuffix(), and the parent is
        // given the same name so both refer to one block.
        this.blockRegistryName = ResourceLocationUtils.suffix(name, getBlockRegistryNameSuffix());
        setBlockRegistryName(blockRegistryName);
    }

    @Override
    public DynamicSmolderingLeavesBlock createDynamicLeaves(final class_4970.class_2251 properties) {
        return new DynamicSmolderingLeavesBlock(this, properties);
    }

    public void generateDynamicLeaves(final class_4970.class_2251 properties) {
        // The block is passed as a supplier, so createDynamicLeaves runs only when RegistryHandler
        // invokes it, using the captured properties.
        RegistryHandler.addBlock(blockRegistryName, () -> createDynamicLeaves(properties));
    }
}
