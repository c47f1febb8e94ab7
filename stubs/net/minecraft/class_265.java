// Stand-in for Minecraft's VoxelShape (intermediary class_265); shapes are not traced here.
package net.minecraft;

public final class class_265 {
}
