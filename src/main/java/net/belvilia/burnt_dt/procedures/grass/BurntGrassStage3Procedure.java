/*
 * Gives a stage-3 rooty soil a random chance per call to become hot burnt grass, unless the fire
 * check ends the call first; the chance comes from the world's burnSpeed.
 */
package net.belvilia.burnt_dt.procedures.grass;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.belvilia.burnt.init.BurntModBlocks;
import net.belvilia.burnt.network.BurntModVariables;
import net.belvilia.burnt_dt.util.KillFireHelper;
import net.belvilia.burnt_dt.util.RootifyBlock;

public class BurntGrassStage3Procedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		double burnTime = 0;

		if (world.method_8608())
			return;

		// PRIMERO: Intentar apagar el fuego si existe
		if (KillFireHelper.tryExtinguishRootySoil(world, x, y, z))
			return;

		// Calcular velocidad de quemado
		if (BurntModVariables.MapVariables.get(world).burnSpeed <= 100) {
			burnTime = BurntModVariables.MapVariables.get(world).burnSpeed;
		} else {
			burnTime = 50.0;
		}

		// Proceso aleatorio para transformarse
		if (class_3532.method_15395(class_5819.method_43047(), 0, 500) <= burnTime) {
			class_2338 pos = class_2338.method_49637(x, y, z);
			class_2680 burntState = BurntModBlocks.BURNT_GRASS.method_9564();

			// The hot flag is set only if the burnt grass block defines a boolean "hot" property;
			// otherwise its plain default state is rooted in.
			if (BurntModBlocks.BURNT_GRASS.method_9595().method_11663("hot") instanceof class_2746 hotProp) {
				burntState = burntState.method_11657(hotProp, true);
			}

			RootifyBlock.rootifyBlock(world, pos, burntState);
		}
	}
}
