// Stand-in for Minecraft's Registries (intermediary class_7923): the registries the mod uses.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378.Simple<>();
    public static final class_2378<class_2591<?>> field_41181 = new class_2378.Simple<>();
}
