// Stand-in for Minecraft's BakedModel (intermediary class_1087).
package net.minecraft;

public interface class_1087 {
}
