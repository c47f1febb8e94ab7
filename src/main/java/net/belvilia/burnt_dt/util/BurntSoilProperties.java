/*
 * Defines soil properties whose block creation is handed to a factory given at construction.
 * createBlock passes this properties object and the block properties to it, so each soil can
 * produce its own SoilBlock subclass.
 */
package net.belvilia.burnt_dt.util;

import com.dtteam.dynamictrees.block.soil.SoilBlock;
import com.dtteam.dynamictrees.block.soil.SoilProperties;

import java.util.function.BiFunction;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_4970;

public class BurntSoilProperties extends SoilProperties {

    private final BiFunction<SoilProperties, class_4970.class_2251, SoilBlock> factory;

    public BurntSoilProperties(class_2248 primitiveBlock, class_2960 name,
                                BiFunction<SoilProperties, class_4970.class_2251, SoilBlock> factory) {
        super(primitiveBlock, name);
        this.factory = factory;
    }

    protected SoilBlock createBlock(class_4970.class_2251 blockProperties) {
        // The factory's result is returned unchecked.
        return factory.apply(this, blockProperties);
    }
}
