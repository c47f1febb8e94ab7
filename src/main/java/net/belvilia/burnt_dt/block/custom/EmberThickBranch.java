/*
 * A Dynamic Trees thick branch with the same ember behavior as EmberBranch, built on
 * ThickBranchBlock. It adds a boolean HOT property, always fails grow signals and never rots.
 * Placement and every method_9588 call issue world.method_39279(pos, this, 24), keeping a loop of
 * super's method_9588 followed by EmberLogTickProcedure, with any Throwable caught and sent to
 * BurntDynamicT_Compat.tickError. Loot resolves through a LootTableSupplier fixed to
 * burnt_dt:ember, and each call to method_10123 creates a new BurningBranchBlockEntity.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.branch.ThickBranchBlock;
import com.dtteam.dynamictrees.loot.LootTableSupplier;
import com.dtteam.dynamictrees.systems.GrowSignal;
import com.dtteam.dynamictrees.tree.family.Family;
import com.dtteam.dynamictrees.tree.species.Species;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_52;
import net.minecraft.class_5819;
import net.minecraft.class_9383;
import net.belvilia.burnt.procedures.WoodParticlesProcedure;
import net.belvilia.burnt_dt.BurntDynamicT_Compat;
import net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity;
import net.belvilia.burnt_dt.procedures.logs.EmberLogTickProcedure;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EmberThickBranch extends ThickBranchBlock implements class_2343 {
    /**
     * This class's own HOT constant; method_9515 adds it and method_9605 sets it to false.
     */
    public static final class_2746 HOT = class_2746.method_11825("hot");

	/**
	 * Family.NULL_FAMILY until setTargetFamily runs; the overridden getFamily returns this field.
	 */
	private Family family = Family.NULL_FAMILY;
	/**
	 * The same prefix and id as EmberBranch, so thick and normal ember branches resolve to one
	 * loot table name.
	 */
	private final LootTableSupplier lootTableSupplier = new LootTableSupplier("trees/branches/", class_2960.method_60655("burnt_dt", "ember"));

	public EmberThickBranch(class_2960 name, class_4970.class_2251 properties) {
		super(name, properties);
	}

	public class_2960 getLootTableName() {
		return lootTableSupplier.getName();
	}

	public class_52 getLootTable(class_9383.class_9385 lootTables, Species species) {
		return lootTableSupplier.get(lootTables, species);
	}

	/**
	 * Any signal passed in leaves with success set to false; the object itself is returned.
	 */
	public GrowSignal growSignal(class_1937 level, class_2338 pos, GrowSignal signal) {
		signal.success = false;
		return signal;
	}

	/**
	 * Never reports rot, whatever the inputs.
	 */
	public boolean checkForRot(class_1936 level, class_2338 pos, Species species, int fertility, int radius, class_5819 rand, float chance, boolean rapid) {
		return false;
	}

	/**
	 * Sets the field and the superclass family together, so both stay consistent.
	 */
	public void setTargetFamily(Family family) {
		this.family = family;
		super.setFamily(family);
	}

	@Override
	public Family getFamily() {
		return this.family;
	}

	/**
	 * Reads the radius from the level's current state at pos. Hardness is radius²/80, capped at
	 * 20: radius 10 gives 0.1·100/64·8 = 1.25, and any radius of 40 or more gives 20.
	 */
	public float getHardness(class_2680 state, class_1922 level, class_2338 pos) {
		int radius = getRadius(level.method_8320(pos));
		float hardness = 0.1F * (radius * radius) / 64.0F * 8.0F;
		return (float) Math.min(hardness, 20.0);
	}

	@Override
	public void method_9515(@NotNull class_2689.class_2690<class_2248, class_2680> builder) {
		// HOT is added after super's properties, so the state built here has the HOT value that
		// method_9605 sets.
		super.method_9515(builder);
		builder.method_11667(HOT);
	}

	@Override
	public class_2680 method_9605(@NotNull class_1750 context) {
		// Whatever state super builds for placement, HOT starts false.
		return super.method_9605(context).method_11657(HOT, false);
	}

	@Override
	public void method_9615(class_2680 blockstate, class_1937 world, class_2338 pos, class_2680 oldState, boolean moving) {
		super.method_9615(blockstate, world, pos, oldState, moving);
		// Starts the repeating method_9588 cycle with 24, after super's placement logic.
		world.method_39279(pos, this, 24);
	}

	@Override
	public void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
		super.method_9588(blockstate, world, pos, random);
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		// Issued before the procedure, inside no try, so the cycle does not depend on the
		// procedure succeeding.
		world.method_39279(pos, this, 24);
		try {
			EmberLogTickProcedure.execute(world, x, y, z, blockstate);
		} catch (Throwable t) {
			// Throwable is caught, so errors and exceptions alike stop here along with the
			// position.
			BurntDynamicT_Compat.tickError(t, pos);
		}
	}

	/**
	 * Client-only; particles follow super's display logic.
	 */
	@Environment(EnvType.CLIENT)
	@Override
	public void method_9496(class_2680 blockstate, class_1937 world, class_2338 pos, class_5819 random) {
		super.method_9496(blockstate, world, pos, random);
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		WoodParticlesProcedure.execute(world, x, y, z);
	}

	/**
	 * A fresh BurningBranchBlockEntity per call; the result is never null.
	 */
	@Nullable
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new BurningBranchBlockEntity(pos, state);
	}
}
