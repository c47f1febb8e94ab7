// Stand-in for Minecraft's ItemPlacementContext (intermediary class_1750): a player placing a
// block item.
package net.minecraft;

public class class_1750 {
}
