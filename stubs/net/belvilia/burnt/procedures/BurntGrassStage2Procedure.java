// Stand-in for the fire mod's BurntGrassStage2Procedure: burning grass at stage 2 moves on to
// stage 3 in place, as fast as the map's burn speed lets it.
package net.belvilia.burnt.procedures;

import net.belvilia.burnt.network.BurntModVariables;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.minecraft.class_3532;

public class BurntGrassStage2Procedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		if (class_3532.method_15395(world.method_8409(), 0, 300) > BurntModVariables.MapVariables.get(world).burnSpeed) {
			return;
		}
		class_2338 pos = class_2338.method_49637(x, y, z);
		class_2680 state = world.method_8320(pos);
		if (state.method_26204().method_9595().method_11663("stage") instanceof class_2758 stage && stage.method_11898().contains(3)) {
			world.method_8652(pos, state.method_11657(stage, 3), 3);
		}
	}
}
