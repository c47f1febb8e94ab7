// Stand-in for the tree mod's registries: entries by name, with a null entry for names not found.
package com.dtteam.dynamictrees.api.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_2960;

public final class SimpleRegistry<V> {
    private final Map<class_2960, V> entries = new LinkedHashMap<>();
    private final V nullValue;

    public SimpleRegistry(V nullValue) {
        this.nullValue = nullValue;
    }

    public synchronized void register(class_2960 name, V value) {
        entries.put(name, value);
    }

    /** The entry of that name, or the null entry. */
    public synchronized V get(class_2960 name) {
        return entries.getOrDefault(name, nullValue);
    }

    public synchronized void forEach(Consumer<V> action) {
        entries.values().forEach(action);
    }
}
