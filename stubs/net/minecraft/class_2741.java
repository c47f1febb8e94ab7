// Stand-in for Minecraft's Properties (intermediary class_2741): the shared state properties the
// stand-ins use.
package net.minecraft;

public class class_2741 {
    public static final class_2758 field_12541 = class_2758.method_11867("distance", 1, 7);
    public static final class_2746 field_12514 = class_2746.method_11825("persistent");
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
}
