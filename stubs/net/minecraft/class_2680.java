// Stand-in for Minecraft's BlockState (intermediary class_2680): a block with one value for each
// of its properties. States are shared, so two equal states are the same object.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Tag tests in method_26164 look only in the tag's own member set, which class_6862.add fills,
 * whereas the game's BlockState asks the block's registry entry for tags bound from data packs.
 */
public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        if (!property.method_11898().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block + ", it is not an allowed value");
        }
        if (values.get(property).equals(value)) {
            return this;
        }
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return block.method_9595().state(changed);
    }

    public Map<class_2769<?>, Comparable<?>> method_11656() {
        return values;
    }

    public Collection<class_2769<?>> method_28501() {
        return values.keySet();
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return tag.contains(block);
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public boolean method_26215() {
        return block.settings().air;
    }

    /** Whether the block is solid and opaque, as the block's settings say. */
    public boolean method_26225() {
        return block.settings().opaque;
    }

    @Override
    public String toString() {
        if (values.isEmpty()) {
            return block.toString();
        }
        return block + values.entrySet().stream().map(e -> e.getKey().method_11899() + "=" + e.getValue())
                .collect(Collectors.joining(",", "[", "]"));
    }
}
