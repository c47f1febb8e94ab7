/*
 * Checks whether an ember log should burn out this tick and, if so, replaces it. The branch
 * extinguish is tried first; then four independent conditions are computed and any one of them
 * triggers transitionToBurnt. That method builds the burnt block's state for the same position,
 * carries over same-named properties from the current block, and writes it through
 * setBlockPreservingFamily.
 */
package net.belvilia.burnt_dt.procedures.logs;

import java.util.Map;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt.procedures.IsRainingProcedure;
import net.belvilia.burnt.util.BurntBlockUtil;
import net.belvilia.burnt_dt.util.BurningBranchResolver;

/**
 * Tick handler for ember logs.
 * Turns the ember into its burnt variant when next to water, rained on, hot, or by a small random chance.
 * No wind reset, no stage2/3 transitions, no spread, no sweat, no smoke.
 */
public class EmberLogTickProcedure {
	public static void execute(class_1936 world, double x, double y, double z, class_2680 blockstate) {
		// The extinguish attempt runs before the client check, so it is tried on both sides.
		// Success ends the tick.
		if (net.belvilia.burnt_dt.util.KillFireHelper.tryExtinguishBranch(world, x, y, z)) return;
		if (world.method_8608()) return;

		boolean adjacentWater = BurntBlockUtil.hasAdjacentWater(world, x, y, z);
		// The config flag is checked first, so the rain test is skipped when rain extinguishing is
		// off.
		boolean rainExtinguish = BurntBasicConfigConfiguration.RAIN_EXTINGUISH.get()
				&& IsRainingProcedure.execute(world, x, y, z);
		// A block with no boolean "hot" property counts as not hot.
		boolean isHot = blockstate.method_26204().method_9595().method_11663("hot") instanceof class_2746 _hp
				&& blockstate.method_11654(_hp);
		// Small random chance to decay each tick
		boolean randomDecay = Math.random() <= 0.15;

		// All four values are computed before this test, so the random roll is drawn even when
		// water is already adjacent.
		if (adjacentWater || rainExtinguish || isHot || randomDecay) {
			transitionToBurnt(world, x, y, z);
		}
	}

	private static void transitionToBurnt(class_1936 world, double x, double y, double z) {
		class_2338 _bp = class_2338.method_49637(x, y, z);
		// The burnt state gets "fragile" set to true only when that block declares it as a boolean
		// property.
		class_2680 _bs = BurningBranchResolver.getBurnt(world,
				class_2338.method_49637(x, y, z)).method_9564()
				.method_26204().method_9595().method_11663("fragile") instanceof class_2746 _fragileProp
						? BurningBranchResolver.getBurnt(world, class_2338
								.method_49637(x, y, z)).method_9564().method_11657(_fragileProp, true)
						: BurningBranchResolver.getBurnt(world,
								class_2338.method_49637(x, y, z))
								.method_9564();
		class_2680 _bso = world.method_8320(_bp);
		// Properties are copied by name from the current state. Missing names are skipped and
		// rejected values are dropped by the empty catch, so a current "fragile" value overrides
		// the true set above.
		for (Map.Entry<class_2769<?>, Comparable<?>> entry : _bso.method_11656().entrySet()) {
			var prop = _bs.method_26204().method_9595().method_11663(entry.getKey().method_11899());
			if (prop != null && _bs.method_11654(prop) != null) {
				try { _bs = _bs.method_11657((class_2769) prop, (Comparable) entry.getValue()); } catch (Exception ex) {}
			}
		}
		net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity.setBlockPreservingFamily(world, _bp, _bs);
	}
}
