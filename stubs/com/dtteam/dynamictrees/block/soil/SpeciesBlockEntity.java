// Stand-in for the tree mod's SpeciesBlockEntity: the species of the tree a rooty soil feeds.
package com.dtteam.dynamictrees.block.soil;

import com.dtteam.dynamictrees.tree.species.Species;

import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

public class SpeciesBlockEntity extends class_2586 {
    public static final class_2591<SpeciesBlockEntity> TYPE = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60655("dynamictrees", "species"), class_2591.class_2592.method_20528(SpeciesBlockEntity::new).method_11034(null));

    private Species species = Species.NULL_SPECIES;

    public SpeciesBlockEntity(class_2338 pos, class_2680 state) {
        super(TYPE, pos, state);
    }

    public Species getSpecies() {
        return species;
    }

    public void setSpecies(Species species) {
        this.species = species;
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        if (species.isValid()) {
            nbt.method_10582("species", species.getRegistryName().toString());
        }
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        species = Species.REGISTRY.get(class_2960.method_60654(nbt.method_10558("species")));
    }
}
