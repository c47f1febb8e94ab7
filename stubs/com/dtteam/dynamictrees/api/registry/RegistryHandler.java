// Stand-in for the tree mod's RegistryHandler: blocks it registers for other mods.
package com.dtteam.dynamictrees.api.registry;

import java.util.function.Supplier;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class RegistryHandler {
    private RegistryHandler() {
    }

    public static <B extends class_2248> B addBlock(class_2960 name, Supplier<B> block) {
        return class_2378.method_10230(class_7923.field_41175, name, block.get());
    }
}
