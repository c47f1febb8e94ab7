// Stand-in for Minecraft's Registry (intermediary class_2378): ids mapped to values, in the order
// they were registered.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public interface class_2378<T> extends Iterable<T> {

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        ((Simple<V>) registry).add(id, value);
        return value;
    }

    /** The value registered under the id, or null. */
    T method_10223(class_2960 id);

    /** The id of a registered value, or null. */
    class_2960 method_10221(T value);

    /** A plain registry that refuses a second value under one id. */
    final class Simple<T> implements class_2378<T> {
        private final Map<class_2960, T> byId = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new LinkedHashMap<>();

        synchronized void add(class_2960 id, T value) {
            if (byId.containsKey(id)) {
                throw new IllegalStateException("Duplicate registration of " + id);
            }
            byId.put(id, value);
            ids.put(value, id);
        }

        @Override
        public synchronized T method_10223(class_2960 id) {
            return byId.get(id);
        }

        @Override
        public synchronized class_2960 method_10221(T value) {
            return ids.get(value);
        }

        @Override
        public synchronized Iterator<T> iterator() {
            return java.util.List.copyOf(byId.values()).iterator();
        }
    }
}
