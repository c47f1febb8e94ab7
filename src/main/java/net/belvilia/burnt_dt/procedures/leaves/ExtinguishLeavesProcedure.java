/*
 * Turns dynamic leaves near a point into burnt leaves, then runs the general extinguish step at
 * that point. It scans a cube of offsets from -3 through +2 on each axis, 216 positions in all,
 * and replaces each dynamic leaves block with the burnt leaves default state.
 */
package net.belvilia.burnt_dt.procedures.leaves;

import com.dtteam.dynamictrees.block.leaves.DynamicLeavesBlock;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.belvilia.burnt.procedures.ExtinguishBlockProcedure;
import net.belvilia.burnt_dt.block.ModBlocks;

public class ExtinguishLeavesProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		double dx = -3;
		for (int xStep = 0; xStep < 6; xStep++) {
			double dy = -3;
			for (int yStep = 0; yStep < 6; yStep++) {
				double dz = -3;
				for (int zStep = 0; zStep < 6; zStep++) {
					double px = x + dx;
					double py = y + dy;
					double pz = z + dz;
					class_2680 blockLocal = world.method_8320(class_2338.method_49637(px, py, pz));
					if (blockLocal.method_26204() instanceof DynamicLeavesBlock) {
						world.method_8652(class_2338.method_49637(px, py, pz), ModBlocks.DYNAMIC_BURNT_LEAVES.method_9564(), 3);
					}
					dz += 1;
				}
				dy += 1;
			}
			dx += 1;
		}
		// Runs only after the whole sweep, on the original centre coordinates.
		ExtinguishBlockProcedure.execute(world, x, y, z);
	}
}
