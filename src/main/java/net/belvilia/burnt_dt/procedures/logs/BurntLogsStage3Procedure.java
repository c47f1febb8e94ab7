/*
 * Advances a burning branch at x, y, z by chance, after the world.method_8608() and
 * KillFireHelper.tryExtinguishBranch checks. A draw bounded by 0 and 500 is compared against the
 * map's burnSpeed. When it passes, chained rolls pick the next block from BurningBranchResolver:
 * blazing with a random blockstate value, blazing at default, hot ember, or fragile burnt. Each
 * outcome builds the new state, copies matching properties from the current one, and writes it
 * with setBlockPreservingFamily.
 */
package net.belvilia.burnt_dt.procedures.logs;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.belvilia.burnt.network.BurntModVariables;
import net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity;
import net.belvilia.burnt_dt.util.BurningBranchResolver;
import net.belvilia.burnt_dt.util.KillFireHelper;

public class BurntLogsStage3Procedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		double random = 0;
		if ((world.method_8608())) return;

		if (KillFireHelper.tryExtinguishBranch(world, x, y, z)) {
			return;
		}

		random = class_3532.method_15395(class_5819.method_43047(), 0, 500);
		// burnSpeed above 100 is treated as 50, so a burnSpeed of 150 advances less often than a
		// burnSpeed of 100. A burnSpeed of 0 or below passes only if the draw is at or below it.
		if ((BurntModVariables.MapVariables.get(world).burnSpeed <= 100 ? BurntModVariables.MapVariables.get(world).burnSpeed : 50) >= random) {

			// The rolls are independent and chained: 10% blazing with a random blockstate, then
			// 10% of the remaining 90% (9%) plain blazing, then 40% of 81% (32.4%) hot ember, and
			// the other 48.6% fragile burnt.
			if (Math.random() <= 0.1) {
				{
					class_2338 _bp = class_2338.method_49637(x, y, z);
					class_2680 _bs = new Object() {
						// Returns bs unchanged unless the named property is a class_2758 whose
						// method_11898() values contain newValue, so a missing property or an
						// out-of-range value keeps the default.
						public class_2680 with(class_2680 bs, String property, int newValue) {
							class_2769<?> _prop = bs.method_26204().method_9595().method_11663(property);
							if (_prop instanceof class_2758 intProp && _prop.method_11898().contains(newValue)) {
								return bs.method_11657(intProp, newValue);
							}
							return bs;
						}
					}.with(BurningBranchResolver.getBlazingBranch(world, _bp).method_9564(), "blockstate",
							class_3532.method_15395(class_5819.method_43047(), 0, 1));
					class_2680 _bso = world.method_8320(_bp);
					// The copy runs after the random value is set, so if the current block also
					// has a blockstate property, its value replaces the random one.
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
			} else if (Math.random() <= 0.1) {
				{
					class_2338 _bp = class_2338.method_49637(x, y, z);
					class_2680 _bs = BurningBranchResolver.getBlazingBranch(world, _bp).method_9564();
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
			} else if (Math.random() <= 0.4) {
				{
					class_2338 _bp = class_2338.method_49637(x, y, z);
					// Ember gets hot set true only when it has a boolean hot property; otherwise
					// its default state is used.
					class_2680 _bs = BurningBranchResolver.getEmber(world, _bp).method_9595().method_11663("hot") instanceof class_2746 _hotProp
							? BurningBranchResolver.getEmber(world, _bp).method_9564().method_11657(_hotProp, true)
							: BurningBranchResolver.getEmber(world, _bp).method_9564();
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
					// Burnt gets fragile set true only when it has a boolean fragile property; a
					// fragile value on the current block still overrides it in the loop below.
					class_2680 _bs = BurningBranchResolver.getBurnt(world, _bp).method_9595().method_11663("fragile") instanceof class_2746 _fragileProp
							? BurningBranchResolver.getBurnt(world, _bp).method_9564().method_11657(_fragileProp, true)
							: BurningBranchResolver.getBurnt(world, _bp).method_9564();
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
	}
}
