/*
 * Ticks a rooty soil whose "stage" is 2 or more; lower stages, or blocks with no "stage" property,
 * do nothing after the fire check. In rain, with extinguishing enabled, it queues a delayed swap
 * to hot burnt rooty soil, and then the burn step still runs in the same tick. With burning on and
 * dry surroundings, stage 2 and stage 3 go to their own procedures. Water nearby or burning off
 * turns the soil into hot burnt grass at once.
 */
package net.belvilia.burnt_dt.procedures.grass;

import com.dtteam.dynamictrees.block.soil.SoilBlock;
import com.dtteam.dynamictrees.block.soil.SpeciesBlockEntity;
import com.dtteam.dynamictrees.tree.species.Species;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.belvilia.burnt.BurntMod;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt.init.BurntModBlocks;
import net.belvilia.burnt.procedures.BurntGrassStage2Procedure;
import net.belvilia.burnt.procedures.IsRainingProcedure;
import net.belvilia.burnt.util.BurntBlockUtil;
import net.belvilia.burnt_dt.block.ModSoils;
import net.belvilia.burnt_dt.util.KillFireHelper;
import net.belvilia.burnt_dt.util.RootifyBlock;

public class BurntGrassTickProcedure {
	public static void execute(class_1936 world, double x, double y, double z, class_2680 blockstate) {
		if (world.method_8608())
			return;

		// Check if there's fire to extinguish
		if (KillFireHelper.tryExtinguishRootySoil(world, x, y, z)) {
			return;
		}

		// The stage comes from the blockstate passed in, not from the world, so this check and the
		// stage checks below use the caller's value.
		if ((blockstate.method_26204().method_9595().method_11663("stage") instanceof class_2758 _stageProp ? blockstate.method_11654(_stageProp) : -1) >= 2) {
			if (IsRainingProcedure.execute(world, x, y, z) && BurntBasicConfigConfiguration.RAIN_EXTINGUISH.get()) {
				// The state is read now, so the delayed task uses the soil as it was on this tick. The
				// task does nothing once another block stands there.
				class_2680 oldState = world.method_8320(class_2338.method_49637(x, y, z));

				BurntMod.queueServerWork(
						(int) class_3532.method_15366(class_5819.method_43047(), 10.0, 50.0),
						() -> {
							class_2338 rainPos = class_2338.method_49637(x, y, z);
							// Only block types are compared, so a change of stage or fertility on
							// the same soil in the meantime still lets the swap run, with the
							// fertility saved in oldState.
							if (world.method_8320(rainPos).method_26204() != oldState.method_26204())
								return;
							class_2769<?> hotProp = BurntModBlocks.BURNT_GRASS.method_9595().method_11663("hot");
							class_2680 finalState;

							if (hotProp instanceof class_2746 boolProp) {
								finalState = BurntModBlocks.BURNT_GRASS.method_9564().method_11657(boolProp, true);
							} else {
								finalState = BurntModBlocks.BURNT_GRASS.method_9564();
							}
							// With no rooty mapping, hot burnt grass is placed as is; otherwise
							// fertility comes from oldState, the state on the tick the task was
							// queued.
							SoilBlock rootyReplacement = ModSoils.PRIMITIVE_TO_ROOTY.get(finalState.method_26204());
							// The cast assumes the block the task was queued for is a SoilBlock.
							SoilBlock oldRootySoil = (SoilBlock) oldState.method_26204();

							if (rootyReplacement == null) {
								world.method_8652(rainPos, finalState, 3);
							} else {
								Species species = oldRootySoil.getSpecies(oldState, world, rainPos);
								int fertility = oldState.method_11654(SoilBlock.FERTILITY);

								class_2680 newState = rootyReplacement.method_9564().method_11657(SoilBlock.FERTILITY, fertility);
								world.method_8652(rainPos, newState, 3);

								// The new state is placed first, so the block entity read here
								// belongs to the new soil; the species is copied only when it is
								// valid and that entity is a SpeciesBlockEntity.
								if (species.isValid() && world.method_8321(rainPos) instanceof SpeciesBlockEntity newSoilBE) {
									newSoilBE.setSpecies(species);
									newSoilBE.method_5431();
								}
							}
						}
				);
			}

			// When it rains, this block runs too, so the delayed rain change can land after a burn
			// step made here that kept this block.
			if (BurntBasicConfigConfiguration.BURNT_ON.get()) {
				if (!BurntBlockUtil.hasAdjacentWater(world, x, y, z)) {
					// A stage above 3 calls neither procedure, so such a block is left unchanged
					// in this branch.
					if ((blockstate.method_26204().method_9595().method_11663("stage") instanceof class_2758 _stageProp ? blockstate.method_11654(_stageProp) : -1) == 2) {
						BurntGrassStage2Procedure.execute(world, x, y, z);
					} else if ((blockstate.method_26204().method_9595().method_11663("stage") instanceof class_2758 _stageProp ? blockstate.method_11654(_stageProp) : -1) == 3) {
						BurntGrassStage3Procedure.execute(world, x, y, z);
					}
				} else {
					class_2338 posWater = class_2338.method_49637(x, y, z);
					class_2680 burnBlock;

					// Unlike the start tick procedure, every direct replacement here carries the
					// hot flag whenever the burnt grass block defines one.
					if (BurntModBlocks.BURNT_GRASS.method_9595().method_11663("hot") instanceof class_2746 hotProp) {
						burnBlock = BurntModBlocks.BURNT_GRASS.method_9564().method_11657(hotProp, true);
					} else {
						burnBlock = BurntModBlocks.BURNT_GRASS.method_9564();
					}

					RootifyBlock.rootifyBlock(world, posWater, burnBlock);
				}
			} else {
				class_2338 fallbackPos = class_2338.method_49637(x, y, z);
				class_2680 fallbackBlock;

				if (BurntModBlocks.BURNT_GRASS.method_9595().method_11663("hot") instanceof class_2746 hotProp) {
					fallbackBlock = BurntModBlocks.BURNT_GRASS.method_9564().method_11657(hotProp, true);
				} else {
					fallbackBlock = BurntModBlocks.BURNT_GRASS.method_9564();
				}

				RootifyBlock.rootifyBlock(world, fallbackPos, fallbackBlock);
			}
		}
	}
}
