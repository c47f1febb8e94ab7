// Stand-in for Minecraft's PathNodeType (intermediary class_7); mobs do not path here.
package net.minecraft;

public enum class_7 {
    field_9
}
