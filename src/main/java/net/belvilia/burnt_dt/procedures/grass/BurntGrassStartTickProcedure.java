/*
 * Runs the first burn tick of a rooty soil. A fire on it ends the tick. Rain, with extinguishing
 * enabled, schedules a swap to burnt rooty soil. Otherwise the tick either starts stage 1 or turns
 * the soil straight into burnt grass. For the rain swap, the old soil, its species and the target
 * state are captured now, and the queued task applies them later. The queued task first checks
 * that the same soil block still stands there.
 */
package net.belvilia.burnt_dt.procedures.grass;

import com.dtteam.dynamictrees.block.soil.SoilBlock;
import com.dtteam.dynamictrees.block.soil.SpeciesBlockEntity;
import com.dtteam.dynamictrees.tree.species.Species;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.belvilia.burnt.BurntMod;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt.init.BurntModBlocks;
import net.belvilia.burnt.procedures.IsRainingProcedure;
import net.belvilia.burnt.util.BurntBlockUtil;
import net.belvilia.burnt_dt.block.ModSoils;
import net.belvilia.burnt_dt.util.KillFireHelper;
import net.belvilia.burnt_dt.util.RootifyBlock;

public class BurntGrassStartTickProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		// Apaga las llamas si las hay
		if (KillFireHelper.tryExtinguishRootySoil(world, x, y, z)) {
			return;
		}

		// The rain branch returns, so the burn logic further down waits for a dry tick.
		if (IsRainingProcedure.execute(world, x, y, z) && BurntBasicConfigConfiguration.RAIN_EXTINGUISH.get()) {
			class_2338 rainPos = class_2338.method_49637(x, y, z);
			class_2680 targetState = BurntModBlocks.BURNT_GRASS.method_9564();

			// With no PRIMITIVE_TO_ROOTY entry, the plain burnt grass state is placed as it is and
			// the soil's fertility is not carried over.
			SoilBlock rootyReplacement = ModSoils.PRIMITIVE_TO_ROOTY.get(targetState.method_26204());
			// The cast assumes the block at this position is a SoilBlock, and the species is read
			// from it now, before the delay.
			SoilBlock oldRootySoil = (SoilBlock) world.method_8320(rainPos).method_26204();
			Species species = oldRootySoil.getSpecies(world.method_8320(rainPos), world, rainPos);

			if (rootyReplacement != null) {
				int fertility = world.method_8320(rainPos).method_11654(SoilBlock.FERTILITY);

				targetState = rootyReplacement.method_9564().method_11657(SoilBlock.FERTILITY, fertility);
			}

			// A final copy is needed because the lambda may only capture effectively final
			// variables, and targetState is reassigned above.
			final class_2680 finalState = targetState;
			// The block is placed after a random delay of 10 to 50, if this soil is still there. The
			// species goes on the replacement soil's block entity once it is placed.
			BurntMod.queueServerWork(
					(int) class_3532.method_15366(class_5819.method_43047(), 10.0, 50.0),
					() -> {
						if (world.method_8320(rainPos).method_26204() != oldRootySoil)
							return;
						world.method_8652(rainPos, finalState, 3);
						if (species.isValid() && world.method_8321(rainPos) instanceof SpeciesBlockEntity newSoilBE) {
							newSoilBE.setSpecies(species);
							newSoilBE.method_5431();
						}
					}
			);
			return;
		}

		// With burning on and no adjacent water, stage 1 runs; water next to it or burning off
		// both root in burnt grass at once, without the hot flag.
		if (BurntBasicConfigConfiguration.BURNT_ON.get()) {
			if (!BurntBlockUtil.hasAdjacentWater(world, x, y, z)) {
				BurntGrassStage1Procedure.execute(world, x, y, z);
			} else {
				class_2338 pos = class_2338.method_49637(x, y, z);
				class_2680 burntState = BurntModBlocks.BURNT_GRASS.method_9564();

				RootifyBlock.rootifyBlock(world, pos, burntState);
			}
		} else {
			class_2338 pos = class_2338.method_49637(x, y, z);
			class_2680 burntState = BurntModBlocks.BURNT_GRASS.method_9564();

			RootifyBlock.rootifyBlock(world, pos, burntState);
		}
	}
}
