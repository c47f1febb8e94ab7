// Stand-in for the fire mod's WillitburnProcedure: the fire spreads from a burning block to each
// neighbouring log, leaves or grass block with the configured spread chance, through the
// procedure for that kind of block.
package net.belvilia.burnt.procedures;

import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class WillitburnProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		class_2338 pos = class_2338.method_49637(x, y, z);
		for (class_2350 direction : class_2350.values()) {
			if (world.method_8409().method_43058() * 100 >= BurntBasicConfigConfiguration.BURN_SPREAD.get()) {
				continue;
			}
			class_2338 side = pos.method_10093(direction);
			class_2680 state = world.method_8320(side);
			if (state.method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("logs_that_burn")))) {
				LogStartProcedure.execute(world, side.method_10263(), side.method_10264(), side.method_10260());
			} else if (state.method_26164(class_3481.field_15503)) {
				LeavesStartProcedure.execute(world, side.method_10263(), side.method_10264(), side.method_10260());
			} else if (state.method_27852(class_2246.field_10219)) {
				GrassStartProcedure.execute(world, side.method_10263(), side.method_10264(), side.method_10260());
			}
		}
	}
}
