/*
 * Advances a stage-1 burning branch, or, when burning is switched off, replaces it at once with
 * its burnt block. With burning on, the spread chance comes from the biome procedure or the global
 * spread setting. A successful roll, which also needs a nearby player when a player distance is
 * set, moves the block to stage 3 one time in ten and to stage 2 otherwise. Every replacement goes
 * through BurningBranchBlockEntity.setBlockPreservingFamily.
 */
package net.belvilia.burnt_dt.procedures.logs;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt.procedures.BiomeSpecificProcedure;
import net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity;
import net.belvilia.burnt_dt.util.BurningBranchResolver;
import net.belvilia.burnt_dt.util.GetRadius;
import net.belvilia.burnt_dt.util.KillFireHelper;

public class BurntLogsStage1Procedure {

	public static void execute(class_1936 world, double x, double y, double z) {
		double fireSpeed = 0;
		// Radius is read from the current state before any change, so each replacement state is
		// built for the same radius.
		int radius = GetRadius.getRadius(world.method_8320(class_2338.method_49637(x, y, z)));
		if (world.method_8608()) return;

        if (KillFireHelper.tryExtinguishBranch(world, x, y, z)) return;

		if (BurntBasicConfigConfiguration.BURNT_ON.get()) {
			if (BurntBasicConfigConfiguration.BIOME.get()) {
				fireSpeed = BiomeSpecificProcedure.execute(world, x, y, z) / 100.0;
			} else {
				// The exponent 1.5 lowers small settings and the 0.99 factor keeps the chance
				// below one; a ratio of 0.5 gives about 0.35.
				fireSpeed = Math.pow(Math.min(BurntBasicConfigConfiguration.BURN_SPREAD.get() / 100, 1.0), 1.5) * 0.99;
			}
			// A player distance of zero or less turns off the player check; otherwise at least one
			// player must be inside a box of that size centred on the block.
			if (Math.random() <= fireSpeed
					&& (BurntBasicConfigConfiguration.PLAYER_DISTANCE.get() <= 0
							|| !world.method_8390(class_1657.class, class_238.method_30048(new class_243(x, y, z), BurntBasicConfigConfiguration.PLAYER_DISTANCE.get(), BurntBasicConfigConfiguration.PLAYER_DISTANCE.get(), BurntBasicConfigConfiguration.PLAYER_DISTANCE.get()), e -> true).isEmpty())) {
				// A second roll sends one in ten successful spreads straight to stage 3.
				if (Math.random() <= 0.1) {
					byte stageValue = 3;
					class_2338 pos = class_2338.method_49637(x, y, z);
					class_2680 newState = GetRadius.getStateForRadius(world.method_8320(pos).method_26204(), radius);
					// The stage is set only if the state for that radius has an integer stage
					// property that allows the value; otherwise the block stays as it is.
					if (newState.method_26204().method_9595().method_11663("stage") instanceof class_2758 sp
							&& sp.method_11898().contains((int) stageValue))
						BurningBranchBlockEntity.setBlockPreservingFamily(world, pos, newState.method_11657(sp, (int) stageValue));
				} else {
					byte stageValue = 2;
					class_2338 pos = class_2338.method_49637(x, y, z);
					class_2680 newState = GetRadius.getStateForRadius(world.method_8320(pos).method_26204(), radius);
					if (newState.method_26204().method_9595().method_11663("stage") instanceof class_2758 sp
							&& sp.method_11898().contains((int) stageValue))
						BurningBranchBlockEntity.setBlockPreservingFamily(world, pos, newState.method_11657(sp, (int) stageValue));
				}
			}
		} else {
            // With burning disabled, the block turns into its burnt counterpart at once and is
            // marked fragile when that block has the property, so the tick procedure can later let
            // it fall or recover.
            class_2338 pos = class_2338.method_49637(x, y, z);
            class_2680 burntState;
            if (BurningBranchResolver.getBurnt(world, pos).method_9595().method_11663("fragile") instanceof class_2746 fragileProp) {
                burntState = BurningBranchResolver.getBurnt(world, pos).method_9564().method_11657(fragileProp, true);
            } else {
                burntState = BurningBranchResolver.getBurnt(world, pos).method_9564();
            }
            class_2680 currentState = world.method_8320(pos);
            // Copies each current property onto the burnt state by name; values the burnt property
            // rejects are skipped, and a fragile value on the current block replaces the true set
            // above.
            for (Iterator<Map.Entry<class_2769<?>, Comparable<?>>> propIterator = currentState.method_11656().entrySet().iterator(); propIterator.hasNext();) {
                Map.Entry<class_2769<?>, Comparable<?>> entry = propIterator.next();
                class_2769<?> property = burntState.method_26204().method_9595().method_11663(entry.getKey().method_11899());
                if (property != null && burntState.method_11654(property) != null)
                    try {
                        burntState = burntState.method_11657((class_2769) property, (Comparable) entry.getValue());
                    } catch (Exception e) {
                    }
            }
            BurningBranchBlockEntity.setBlockPreservingFamily(world, pos, burntState);
		}
	}
}
