// Stand-in for the fire mod's IsRainingProcedure: whether rain falls on the block, that is, it
// rains and nothing stands above the block.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

public class IsRainingProcedure {
	public static boolean execute(class_1936 world, double x, double y, double z) {
		return world instanceof class_1937 level && level.method_8419() && level.method_22348(class_2338.method_49637(x, y, z));
	}
}
