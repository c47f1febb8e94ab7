// Stand-in for Minecraft's NbtCompound (intermediary class_2487): named string and int values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public String method_10558(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    /** Whether the key holds a value of the NBT type: 3 is an int, 8 a string. */
    public boolean method_10573(String key, int type) {
        Object value = values.get(key);
        return type == 8 ? value instanceof String : type == 3 && value instanceof Integer;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
