// Stand-in for the tree mod's Species: a tree of a family, the soils it grows in, its leaves and
// its sapling.
package com.dtteam.dynamictrees.tree.species;

import com.dtteam.dynamictrees.api.registry.SimpleRegistry;
import com.dtteam.dynamictrees.block.leaves.LeavesProperties;
import com.dtteam.dynamictrees.tree.family.Family;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

public class Species {
    public static final Species NULL_SPECIES = new Species(class_2960.method_60655("dynamictrees", "null"), Family.NULL_FAMILY, null, Set.of());
    public static final SimpleRegistry<Species> REGISTRY = new SimpleRegistry<>(NULL_SPECIES);

    private final class_2960 name;
    private final Family family;
    private final class_2248 sapling;
    private final Set<class_2248> soils;
    private final List<LeavesProperties> validLeaves = new ArrayList<>();

    public Species(class_2960 name, Family family, class_2248 sapling, Set<class_2248> soils) {
        this.name = name;
        this.family = family;
        this.sapling = sapling;
        this.soils = soils;
    }

    public boolean isValid() {
        return this != NULL_SPECIES;
    }

    public class_2960 getRegistryName() {
        return name;
    }

    public void addValidLeafBlocks(LeavesProperties... leaves) {
        for (LeavesProperties properties : leaves) {
            if (!validLeaves.contains(properties)) {
                validLeaves.add(properties);
            }
        }
    }

    /**
     * A soil is accepted here only when its block is in the set given to the constructor, unlike
     * the tree mod, which checks the soil against the species' soil type flags.
     */
    public boolean isAcceptableSoil(class_2680 soil) {
        return soils.contains(soil.method_26204());
    }

    /** Plants this species' sapling at pos when the space is free and the soil below suits it. */
    public boolean plantSapling(class_1936 world, class_2338 pos, boolean worldGen) {
        if (sapling == null || !world.method_22347(pos) || !isAcceptableSoil(world.method_8320(pos.method_10074()))) {
            return false;
        }
        return world.method_8652(pos, sapling.method_9564(), 3);
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
