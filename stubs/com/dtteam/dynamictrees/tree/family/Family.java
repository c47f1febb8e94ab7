// Stand-in for the tree mod's Family: a kind of tree, with its primitive log and common species.
// Nothing here asks a family for its branches, so the branches added to it are not kept.
package com.dtteam.dynamictrees.tree.family;

import com.dtteam.dynamictrees.api.registry.SimpleRegistry;
import com.dtteam.dynamictrees.block.branch.BranchBlock;
import com.dtteam.dynamictrees.tree.species.Species;

import java.util.Optional;

import net.minecraft.class_2248;
import net.minecraft.class_2960;

public class Family {
    public static final Family NULL_FAMILY = new Family(class_2960.method_60655("dynamictrees", "null"), null);
    public static final SimpleRegistry<Family> REGISTRY = new SimpleRegistry<>(NULL_FAMILY);

    private final class_2960 name;
    private final class_2248 primitiveLog;
    private Species commonSpecies = Species.NULL_SPECIES;

    public Family(class_2960 name, class_2248 primitiveLog) {
        this.name = name;
        this.primitiveLog = primitiveLog;
    }

    public boolean isValid() {
        return this != NULL_FAMILY;
    }

    public class_2960 getRegistryName() {
        return name;
    }

    public Optional<class_2248> getPrimitiveLog() {
        return Optional.ofNullable(primitiveLog);
    }

    public void addValidBranches(BranchBlock... branches) {
    }

    public Species getCommonSpecies() {
        return commonSpecies;
    }

    public void setCommonSpecies(Species species) {
        this.commonSpecies = species;
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
