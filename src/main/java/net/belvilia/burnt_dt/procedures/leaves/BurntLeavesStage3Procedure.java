/*
 * Decides, each time it is called for stage-2 leaves, whether they burn out into burnt leaves,
 * with the odds taken from the burnSpeed world variable.
 */
package net.belvilia.burnt_dt.procedures.leaves;

import java.util.Map;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.belvilia.burnt.network.BurntModVariables;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burnt_dt.util.KillFireHelper;

public class BurntLeavesStage3Procedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		double burnTime = 0;
		if (world.method_8608()) return;

		// Early exit if extinguished
		if (KillFireHelper.tryExtinguishLeaves(world, x, y, z)) return;
		// A burnSpeed up to 100 is used as it is; anything above 100 falls back to 50, and a
		// negative value means the leaves never burn out here.
		if (BurntModVariables.MapVariables.get(world).burnSpeed <= 100) {
			burnTime = BurntModVariables.MapVariables.get(world).burnSpeed;
		} else {
			burnTime = 50;
		}
		// Odds are roughly burnTime/300: a burnSpeed of 30 gives about a one-in-ten chance per
		// call, and 150 falls back to 50, which is about one in six.
		if (class_3532.method_15395(class_5819.method_43047(), 0, 300) <= burnTime) {
			class_2338 pos = class_2338.method_49637(x, y, z);
			class_2680 newBlock = ModBlocks.DYNAMIC_BURNT_LEAVES.method_9564();
			class_2680 oldBlock = world.method_8320(pos);
			// Carries over same-named properties into the burnt state and ignores values the burnt
			// block rejects.
			for (Map.Entry<class_2769<?>, Comparable<?>> entry : oldBlock.method_11656().entrySet()) {
				class_2769<?> property = newBlock.method_26204().method_9595().method_11663(entry.getKey().method_11899());
				if (property != null && newBlock.method_11654(property) != null) {
					try {
						newBlock = newBlock.method_11657((class_2769) property, (Comparable) entry.getValue());
					} catch (Exception ignored) {}
				}
			}
			world.method_8652(pos, newBlock, 3);
		}
	}
}
