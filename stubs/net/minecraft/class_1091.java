// Stand-in for Minecraft's ModelIdentifier (intermediary class_1091): a model's id and variant.
package net.minecraft;

public record class_1091(class_2960 comp_2875, String comp_2876) {
}
