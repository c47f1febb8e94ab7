/*
 * Handles a tick for a starter branch whose hot property is true, after the world.method_8608()
 * and KillFireHelper.tryExtinguishBranch checks. Rain with RAIN_EXTINGUISH on, or BURNT_ON turned
 * off, rewrites it as the non-hot state that GetRadius gives for its block and radius. Otherwise a
 * spread chance, taken from the biome procedure or from BURN_SPREAD, decides whether it becomes
 * the resolver's smoldering block at stage 1, with matching properties copied from the current
 * state. Blocks without a true boolean hot property are left unchanged.
 */
package net.belvilia.burnt_dt.procedures.logs;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt.procedures.BiomeSpecificProcedure;
import net.belvilia.burnt.procedures.IsRainingProcedure;
import net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity;
import net.belvilia.burnt_dt.util.BurningBranchResolver;
import net.belvilia.burnt_dt.util.GetRadius;
import net.belvilia.burnt_dt.util.KillFireHelper;

public class LogStarterTickProcedure {
	public static void execute(class_1936 world, double x, double y, double z, class_2680 blockstate) {
		double fireSpeed = 0;
		// radius is read from the passed blockstate before any early return and is reused in both
		// cooling paths to pick the replacement state.
		int radius = GetRadius.getRadius(blockstate);
		if ((world.method_8608())) return;

		if (KillFireHelper.tryExtinguishBranch(world, x, y, z)) {
			return;
		}

		// A block without a boolean hot property counts as not hot, so nothing happens.
		if ((blockstate.method_26204().method_9595().method_11663("hot") instanceof class_2746 _hotProp ? blockstate.method_11654(_hotProp) : false)) { //if hot = true
			// Rain cools the block and ends the tick, so the spread roll below does not run.
			if (IsRainingProcedure.execute(world, x, y, z) && BurntBasicConfigConfiguration.RAIN_EXTINGUISH.get()) {  //if it is raining
				{
					class_2338 _bp = class_2338.method_49637(x, y, z);
					// The replacement is chosen from the block now in the world, not from the
					// passed blockstate. If that state has no boolean hot property, nothing is
					// written, even though the tick still returns.
					class_2680 _bs = GetRadius.getStateForRadius(world.method_8320(_bp).method_26204(), radius);
					if (_bs.method_26204().method_9595().method_11663("hot") instanceof class_2746 _hotProp)
						BurningBranchBlockEntity.setBlockPreservingFamily(world, _bp, _bs.method_11657(_hotProp, false));
				}
				return;
			}

			if (BurntBasicConfigConfiguration.BURNT_ON.get()) {
				if (BurntBasicConfigConfiguration.BIOME.get()) {
					// The biome value is read as a percentage, so 25 gives a 0.25 chance per tick.
					fireSpeed = (BiomeSpecificProcedure.execute(world, x, y, z)) / 100.0;
				} else {
					// BURN_SPREAD is a percentage capped at 100, raised to the 1.5 power and
					// scaled by 0.99. For example, 100 gives 0.99 and 50 gives 0.99 × 0.354 ≈
					// 0.35, so low settings spread far less than a straight line would.
					fireSpeed = 0.99 * Math.pow(Math.min((BurntBasicConfigConfiguration.BURN_SPREAD.get()) / 100.0, 1.0), 1.5);
				}
				if (Math.random() <= fireSpeed) {
					// All three branches below build the same smoldering stage-1 state, so these
					// 0.3 rolls do not change which block results.
					if (Math.random() <= 0.3) {
						{
							class_2338 _bp = class_2338.method_49637(x, y, z);
							class_2680 _bs = new Object() {
								public class_2680 with(class_2680 bs, String property, int newValue) {
									class_2769<?> _prop = bs.method_26204().method_9595().method_11663(property);
									// Stage is set only when it is a class_2758 property whose
									// method_11898() values include 1; otherwise the smoldering
									// default is kept.
									if (_prop instanceof class_2758 intProp && _prop.method_11898().contains(newValue)) {
										return bs.method_11657(intProp, newValue);
									}
									return bs;
								}
							}.with(BurningBranchResolver.getSmoldering(world, _bp).method_9564(), "stage", 1);
							class_2680 _bso = world.method_8320(_bp);
							// The copy runs after stage is set, so a stage property on the current
							// block, if present, replaces the 1.
							for (java.util.Map.Entry<class_2769<?>, Comparable<?>> entry : _bso.method_11656().entrySet()) {
								class_2769 _property = _bs.method_26204().method_9595().method_11663(entry.getKey().method_11899());
								if (_property != null && _bs.method_11654(_property) != null)
									try {
										_bs = _bs.method_11657(_property, (Comparable) entry.getValue());
									} catch (Exception e) {
									}
							}
							BurningBranchBlockEntity.setBlockPreservingFamily(world, _bp, _bs);
						}
					} else if (Math.random() <= 0.3) {
						{
							class_2338 _bp = class_2338.method_49637(x, y, z);
							class_2680 _bs = new Object() {
								public class_2680 with(class_2680 bs, String property, int newValue) {
									class_2769<?> _prop = bs.method_26204().method_9595().method_11663(property);
									if (_prop instanceof class_2758 intProp && _prop.method_11898().contains(newValue)) {
										return bs.method_11657(intProp, newValue);
									}
									return bs;
								}
							}.with(BurningBranchResolver.getSmoldering(world, _bp).method_9564(), "stage", 1);
							class_2680 _bso = world.method_8320(_bp);
							for (java.util.Map.Entry<class_2769<?>, Comparable<?>> entry : _bso.method_11656().entrySet()) {
								class_2769 _property = _bs.method_26204().method_9595().method_11663(entry.getKey().method_11899());
								if (_property != null && _bs.method_11654(_property) != null)
									try {
										_bs = _bs.method_11657(_property, (Comparable) entry.getValue());
									} catch (Exception e) {
									}
							}
							BurningBranchBlockEntity.setBlockPreservingFamily(world, _bp, _bs);
						}
					} else {
						{
							class_2338 _bp = class_2338.method_49637(x, y, z);
							class_2680 _bs = new Object() {
								public class_2680 with(class_2680 bs, String property, int newValue) {
									class_2769<?> _prop = bs.method_26204().method_9595().method_11663(property);
									if (_prop instanceof class_2758 intProp && _prop.method_11898().contains(newValue)) {
										return bs.method_11657(intProp, newValue);
									}
									return bs;
								}
							}.with(BurningBranchResolver.getSmoldering(world, _bp).method_9564(), "stage", 1);
							class_2680 _bso = world.method_8320(_bp);
							for (java.util.Map.Entry<class_2769<?>, Comparable<?>> entry : _bso.method_11656().entrySet()) {
								class_2769 _property = _bs.method_26204().method_9595().method_11663(entry.getKey().method_11899());
								if (_property != null && _bs.method_11654(_property) != null)
									try {
										_bs = _bs.method_11657(_property, (Comparable) entry.getValue());
									} catch (Exception e) {
									}
							}
							BurningBranchBlockEntity.setBlockPreservingFamily(world, _bp, _bs);
						}
					}
				}
			} else { //if burning is off
				{
					// With burning off, a hot block is cooled whether or not it is raining, using
					// the same radius-based state as the rain path.
					class_2338 _bp = class_2338.method_49637(x, y, z);
					class_2680 _bs = GetRadius.getStateForRadius(world.method_8320(_bp).method_26204(), radius);
					if (_bs.method_26204().method_9595().method_11663("hot") instanceof class_2746 _hotProp)
						BurningBranchBlockEntity.setBlockPreservingFamily(world, _bp, _bs.method_11657(_hotProp, false));
				}
			}
		}
	}
}
