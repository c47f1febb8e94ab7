/*
 * Unless world.method_8608() is true or KillFireHelper.tryExtinguishBranch handles the block
 * first, the block at x, y, z is replaced. When RAIN_EXTINGUISH is on and IsRainingProcedure
 * reports rain, it becomes the resolver's burnt block with fragile set. Otherwise a one-in-five
 * roll turns it into the resolver's ember block with hot set. Both replacements copy matching
 * property values from the current state and are written through
 * BurningBranchBlockEntity.setBlockPreservingFamily.
 */
package net.belvilia.burnt_dt.procedures.logs;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt.procedures.IsRainingProcedure;
import net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity;
import net.belvilia.burnt_dt.util.BurningBranchResolver;
import net.belvilia.burnt_dt.util.KillFireHelper;

public class BlazingLogTickProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		if ((world.method_8608())) return;

		if (KillFireHelper.tryExtinguishBranch(world, x, y, z)) {
			return;
		}

		if (BurntBasicConfigConfiguration.RAIN_EXTINGUISH.get() && IsRainingProcedure.execute(world, x, y, z)) {  //if it is raining
			{
				class_2338 _bp = class_2338.method_49637(x, y, z);
				// If the burnt block has no boolean property named fragile, its default state is
				// used as is.
				class_2680 _bs = BurningBranchResolver.getBurnt(world, _bp).method_9595().method_11663("fragile") instanceof class_2746 _fragileProp
						? BurningBranchResolver.getBurnt(world, _bp).method_9564().method_11657(_fragileProp, true)
						: BurningBranchResolver.getBurnt(world, _bp).method_9564();
				class_2680 _bso = world.method_8320(_bp);
				// Each current property value is copied onto the new state where a property of the
				// same name exists, and a value that is rejected is skipped. Because this runs
				// after fragile is set, a fragile value on the current block replaces the true.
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
			return;
		}

		// The rain step returns, so this roughly 20% roll runs only when rain did not burn it out.
		if (Math.random() <= 0.2) {
			{
				class_2338 _bp = class_2338.method_49637(x, y, z);
				// Same pattern for the ember: hot is set true only when it is a boolean property,
				// and the copy loop below can still overwrite it.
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
		}
	}
}
