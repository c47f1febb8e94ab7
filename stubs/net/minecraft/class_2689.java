// Stand-in for Minecraft's StateManager (intermediary class_2689): the properties of a block and
// its block states, one shared instance per combination of values.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689<O, S> {
    private final class_2248 owner;
    private final Map<String, class_2769<?>> properties;
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();

    private class_2689(class_2248 owner, Map<String, class_2769<?>> properties) {
        this.owner = owner;
        // Properties keep the order they were appended in, unlike the game, which sorts them by
        // name and so orders state lists and state strings differently.
        this.properties = Collections.unmodifiableMap(properties);
    }

    public class_2769<?> method_11663(String name) {
        return properties.get(name);
    }

    /** Every state of the block, one per combination of property values. */
    public List<class_2680> method_11662() {
        List<Map<class_2769<?>, Comparable<?>>> combinations = new ArrayList<>();
        combinations.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combination : combinations) {
                for (Comparable<?> value : property.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> more = new LinkedHashMap<>(combination);
                    more.put(property, value);
                    next.add(more);
                }
            }
            combinations = next;
        }
        return combinations.stream().map(this::state).toList();
    }

    /** The state whose properties hold the first allowed values, as the game's first state. */
    class_2680 firstState() {
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> property : properties.values()) {
            values.put(property, property.method_11898().iterator().next());
        }
        return state(values);
    }

    class_2680 state(Map<class_2769<?>, Comparable<?>> values) {
        // States are made on first request, not all up front as in the game, though equal value
        // maps still yield the same object.
        return states.computeIfAbsent(Collections.unmodifiableMap(new LinkedHashMap<>(values)), v -> new class_2680(owner, v));
    }

    public static class class_2690<O, S> {
        private final class_2248 owner;
        private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();

        class_2690(class_2248 owner) {
            this.owner = owner;
        }

        /**
         * Only duplicate names are refused here, unlike the game, which also rejects invalid names
         * and properties with fewer than two values.
         */
        public class_2690<O, S> method_11667(class_2769<?>... added) {
            for (class_2769<?> property : added) {
                if (properties.containsKey(property.method_11899())) {
                    throw new IllegalArgumentException(owner + " has more than one property named " + property.method_11899());
                }
                properties.put(property.method_11899(), property);
            }
            return this;
        }

        class_2689<O, S> build() {
            return new class_2689<>(owner, properties);
        }
    }
}
