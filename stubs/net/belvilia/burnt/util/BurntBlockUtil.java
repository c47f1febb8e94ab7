// Stand-in for the fire mod's block helpers.
package net.belvilia.burnt.util;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

public class BurntBlockUtil {
	/** Whether water touches one of the block's six faces. */
	public static boolean hasAdjacentWater(class_1936 world, double x, double y, double z) {
		class_2338 pos = class_2338.method_49637(x, y, z);
		for (class_2350 direction : class_2350.values()) {
			if (world.method_8320(pos.method_10093(direction)).method_27852(class_2246.field_10382)) {
				return true;
			}
		}
		return false;
	}
}
