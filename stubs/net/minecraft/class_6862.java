// Stand-in for Minecraft's TagKey (intermediary class_6862): a named tag of a registry. The
// game fills tags from data packs; here the stand-in mods add their members when they start.
package net.minecraft;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 id) {
    private static final Map<class_6862<?>, Set<Object>> MEMBERS = new ConcurrentHashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    /** Adds values to this tag, as a data pack's tag file would. */
    @SafeVarargs
    public final void add(T... values) {
        Set<Object> members = MEMBERS.computeIfAbsent(this, key -> ConcurrentHashMap.newKeySet());
        for (T value : values) {
            members.add(value);
        }
    }

    public boolean contains(T value) {
        return MEMBERS.getOrDefault(this, Set.of()).contains(value);
    }
}
