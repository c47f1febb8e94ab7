// Stand-in for Minecraft's Items (intermediary class_1802): the seeds the burnt dirt drops.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8317 = new class_1792();
    public static final class_1792 field_8309 = new class_1792();
    public static final class_1792 field_46249 = new class_1792();
    public static final class_1792 field_46250 = new class_1792();
    public static final class_1792 field_42711 = new class_1792();
}
