// Stand-in for Minecraft's MapColor (intermediary class_3620); maps are not drawn.
package net.minecraft;

public class class_3620 {
    public static final class_3620 field_15978 = new class_3620();
    public static final class_3620 field_15996 = new class_3620();
    public static final class_3620 field_16004 = new class_3620();
}
