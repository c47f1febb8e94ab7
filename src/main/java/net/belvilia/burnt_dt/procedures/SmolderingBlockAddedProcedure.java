/*
 * Reads the block state's "stage" and "hot" properties and passes the position to
 * BurntVinesPlacementProcedure only for a hot block or one at stage 1 or more.
 */
package net.belvilia.burnt_dt.procedures;

import net.minecraft.class_1936;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.belvilia.burnt.procedures.BurntVinesPlacementProcedure;

public class SmolderingBlockAddedProcedure {
	public static void execute(class_1936 world, double x, double y, double z, class_2680 blockstate) {
		if (world.method_8608())
			return;
		// Only stage >= 1 or hot blocks spread vines
		if ((blockstate.method_26204().method_9595().method_11663("stage") instanceof class_2758 _stageProp ? blockstate.method_11654(_stageProp) : -1) < 1) {
			if (!(blockstate.method_26204().method_9595().method_11663("hot") instanceof class_2746 _hotProp && blockstate.method_11654(_hotProp))) {
				return;
			}
		}
		BurntVinesPlacementProcedure.execute(world, x, y, z);
	}
}
