// Stand-in for Minecraft's SpriteIdentifier (intermediary class_4730): an atlas and a texture id.
package net.minecraft;

public record class_4730(class_2960 method_24144, class_2960 method_24147) {
}
