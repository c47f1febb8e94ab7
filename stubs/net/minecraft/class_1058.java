// Stand-in for Minecraft's Sprite (intermediary class_1058): a texture in an atlas. A sprite whose
// texture is not among the resources is the atlas's missing sprite.
package net.minecraft;

public record class_1058(class_2960 atlas, class_2960 id, boolean missing) {
}
