// Stand-in for Minecraft's LootTable (intermediary class_52); loot is not rolled here.
package net.minecraft;

public class class_52 {
}
