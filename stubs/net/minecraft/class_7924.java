// Stand-in for Minecraft's RegistryKeys (intermediary class_7924): the keys of the registries
// the mod names.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(class_2960.method_60654("block"));
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.method_29180(class_2960.method_60654("entity_type"));
    public static final class_5321<class_2378<class_52>> field_50079 = class_5321.method_29180(class_2960.method_60654("loot_table"));
}
