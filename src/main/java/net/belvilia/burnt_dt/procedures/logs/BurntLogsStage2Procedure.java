/*
 * Moves a stage-2 burning branch to stage 3 after running the shared fire-spread check at its
 * position. It stops on the client, or when the extinguish helper puts the fire out, and rebuilds
 * the state for the block's current radius before setting stage 3.
 */
package net.belvilia.burnt_dt.procedures.logs;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.belvilia.burnt.procedures.WillitburnProcedure;
import net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity;
import net.belvilia.burnt_dt.util.GetRadius;
import net.belvilia.burnt_dt.util.KillFireHelper;

public class BurntLogsStage2Procedure {

	public static void execute(class_1936 world, double x, double y, double z) {
		int radius = GetRadius.getRadius(world.method_8320(class_2338.method_49637(x, y, z)));
		if (world.method_8608()) return;
		if (KillFireHelper.tryExtinguishBranch(world, x, y, z)) return;
		WillitburnProcedure.execute(world, x, y, z);
		{
			int stageValue = 3;
			class_2338 pos = class_2338.method_49637(x, y, z);
			class_2680 newState = GetRadius.getStateForRadius(world.method_8320(pos).method_26204(), radius);
			// Skipped if the state for that radius has no stage property that accepts 3.
			if (newState.method_26204().method_9595().method_11663("stage") instanceof class_2758 ip
					&& ip.method_11898().contains(stageValue))
				BurningBranchBlockEntity.setBlockPreservingFamily(world, pos, newState.method_11657(ip, stageValue));
		}
	}
}
