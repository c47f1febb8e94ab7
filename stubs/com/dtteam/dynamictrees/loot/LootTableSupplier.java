// Stand-in for the tree mod's LootTableSupplier: a loot table id under a path prefix.
package com.dtteam.dynamictrees.loot;

import com.dtteam.dynamictrees.tree.species.Species;

import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_9383;

public class LootTableSupplier {
    private final class_2960 name;

    public LootTableSupplier(String prefix, class_2960 name) {
        this.name = class_2960.method_60655(name.method_12836(), prefix + name.method_12832());
    }

    public class_2960 getName() {
        return name;
    }

    public class_52 get(class_9383.class_9385 lootTables, Species species) {
        return lootTables.method_58295(class_5321.method_29179(class_7924.field_50079, name));
    }
}
