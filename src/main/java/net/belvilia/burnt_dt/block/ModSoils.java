/*
 * Creates five burnt soil property sets and registers a rooty soil block for each under
 * "burnt_dt:rooty_<name>". Later it links each one to its primitive block from BurntModBlocks and
 * fills PRIMITIVE_TO_ROOTY. registerSoils must run before buildMap, because the static fields stay
 * null until registerSoils assigns them and buildMap dereferences them. BurntModBlocks must also
 * be initialised before buildMap reads its blocks.
 */
package net.belvilia.burnt_dt.block;

import com.dtteam.dynamictrees.block.soil.SoilBlock;
import com.dtteam.dynamictrees.block.soil.SoilProperties;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.belvilia.burnt.init.BurntModBlocks;
import net.belvilia.burnt_dt.block.custom.RootyBurntDirtBlock;
import net.belvilia.burnt_dt.block.custom.RootyBurntGrassBlock;
import net.belvilia.burnt_dt.block.custom.RootyRecoveringGrassBlock;
import net.belvilia.burnt_dt.block.custom.RootySmolderingGrassBlock;
import net.belvilia.burnt_dt.block.custom.RootySmolderingGrassStartBlock;
import net.belvilia.burnt_dt.util.BurntSoilProperties;

public class ModSoils {
    public static BurntSoilProperties SMOLDERING_GRASS_START_SOIL;
    public static BurntSoilProperties SMOLDERING_GRASS_SOIL;
    public static BurntSoilProperties BURNT_GRASS_SOIL;
    public static BurntSoilProperties RECOVERING_GRASS_SOIL;
    public static BurntSoilProperties BURNT_DIRT_SOIL;

    /**
     * Maps each primitive burnt block to its registered rooty block and is filled only by
     * buildMap. Running buildMap again puts the same keys, and each overwrites its previous entry
     * rather than adding a second one.
     */
    public static final Map<class_2248, SoilBlock> PRIMITIVE_TO_ROOTY = new HashMap<>();

    /**
     * Assigns every static soil field; each call also registers a new block, so it is meant to run
     * once.
     */
    public static void registerSoils() {
        SMOLDERING_GRASS_START_SOIL = createAndRegister("smoldering_grass_start", RootySmolderingGrassStartBlock::new);
        SMOLDERING_GRASS_SOIL = createAndRegister("smoldering_grass", RootySmolderingGrassBlock::new);
        BURNT_GRASS_SOIL = createAndRegister("burnt_grass", RootyBurntGrassBlock::new);
        RECOVERING_GRASS_SOIL = createAndRegister("recovering_grass", RootyRecoveringGrassBlock::new);
        BURNT_DIRT_SOIL = createAndRegister("burnt_dirt", RootyBurntDirtBlock::new);
    }

    private static BurntSoilProperties createAndRegister(String name, BiFunction<SoilProperties, class_4970.class_2251, SoilBlock> factory) {
        class_2960 propsName = class_2960.method_60655("burnt_dt", name);
        // The primitive soil block starts as the one held by SoilProperties.NULL_SOIL_PROPERTIES
        // and keeps that value until buildMap sets the real one.
        BurntSoilProperties props = new BurntSoilProperties(
                SoilProperties.NULL_SOIL_PROPERTIES.getPrimitiveSoilBlock(),
                propsName,
                factory);

        class_2960 blockName = class_2960.method_60655("burnt_dt", "rooty_" + name);
        props.setBlockRegistryName(blockName);

        // Every rooty block built here gets settings taken from class_2246.field_10219 through
        // method_9630, so the five soils differ only by their factory class.
        SoilBlock created = factory.apply(props, class_4970.class_2251.method_9630(class_2246.field_10219));
        SoilBlock registered = class_2378.method_10230(class_7923.field_41175, blockName, created);

        // The instance returned by the registry call is stored, so getBlock later yields the same
        // object that is registered.
        props.setBlock(registered);
        return props;
    }

    public static void buildMap() {
        SMOLDERING_GRASS_START_SOIL.setPrimitiveSoilBlock(BurntModBlocks.SMOLDERING_GRASS_START);
        SMOLDERING_GRASS_SOIL.setPrimitiveSoilBlock(BurntModBlocks.SMOLDERING_GRASS);
        BURNT_GRASS_SOIL.setPrimitiveSoilBlock(BurntModBlocks.BURNT_GRASS);
        RECOVERING_GRASS_SOIL.setPrimitiveSoilBlock(BurntModBlocks.RECOVERING_GRASS);
        BURNT_DIRT_SOIL.setPrimitiveSoilBlock(BurntModBlocks.BURNT_DIRT);

        // getBlock returns an Optional, and if it is empty no map entry is made for that primitive
        // block.
        SMOLDERING_GRASS_START_SOIL.getBlock().ifPresent(b -> PRIMITIVE_TO_ROOTY.put(BurntModBlocks.SMOLDERING_GRASS_START, b));
        SMOLDERING_GRASS_SOIL.getBlock().ifPresent(b -> PRIMITIVE_TO_ROOTY.put(BurntModBlocks.SMOLDERING_GRASS, b));
        BURNT_GRASS_SOIL.getBlock().ifPresent(b -> PRIMITIVE_TO_ROOTY.put(BurntModBlocks.BURNT_GRASS, b));
        RECOVERING_GRASS_SOIL.getBlock().ifPresent(b -> PRIMITIVE_TO_ROOTY.put(BurntModBlocks.RECOVERING_GRASS, b));
        BURNT_DIRT_SOIL.getBlock().ifPresent(b -> PRIMITIVE_TO_ROOTY.put(BurntModBlocks.BURNT_DIRT, b));
    }
}
