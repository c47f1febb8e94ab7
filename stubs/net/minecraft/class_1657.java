// Stand-in for Minecraft's PlayerEntity (intermediary class_1657).
package net.minecraft;

public class class_1657 extends class_1297 {
    public class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }
}
