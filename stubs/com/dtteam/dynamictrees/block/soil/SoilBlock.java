// Stand-in for the tree mod's SoilBlock: the rooty soil under a tree, with a fertility and, in
// its block entity, the tree's species.
package com.dtteam.dynamictrees.block.soil;

import com.dtteam.dynamictrees.tree.species.Species;

import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3610;
import net.minecraft.class_4970;

public class SoilBlock extends class_2248 implements class_2343 {
    public static final class_2758 FERTILITY = class_2758.method_11867("fertility", 0, 15);
    private final SoilProperties properties;

    public SoilBlock(SoilProperties properties, class_4970.class_2251 settings) {
        super(settings);
        this.properties = properties;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FERTILITY);
    }

    /** The species in this soil's block entity, or the null species. */
    public Species getSpecies(class_2680 state, class_1936 world, class_2338 pos) {
        return world.method_8321(pos) instanceof SpeciesBlockEntity entity ? entity.getSpecies() : Species.NULL_SPECIES;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SpeciesBlockEntity(pos, state);
    }

    /** A player broke the soil: it is removed. */
    public boolean onDestroyedByPlayer(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, boolean willHarvest, class_3610 fluid) {
        return world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }
}
