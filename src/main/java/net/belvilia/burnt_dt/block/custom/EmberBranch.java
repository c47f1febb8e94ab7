/*
 * A Dynamic Trees branch that adds a boolean HOT state property, owns a block entity, and neither
 * grows nor rots. Placement and every method_9588 call issue world.method_39279(pos, this, 24), so
 * the block keeps running super's method_9588 and then EmberLogTickProcedure with its current
 * state. Any Throwable from that procedure is handed to BurntDynamicT_Compat.tickError. Loot comes
 * from a fixed LootTableSupplier, and hardness grows with the square of the radius. The reported
 * family is the one last passed to setTargetFamily.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.branch.BasicBranchBlock;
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

public class EmberBranch extends BasicBranchBlock implements class_2343 {
	/**
	 * Registered on the state builder in method_9515 and set to false in method_9605.
	 */
	public static final class_2746 HOT = class_2746.method_11825("hot");

	/**
	 * Starts as Family.NULL_FAMILY, and getFamily returns that value until setTargetFamily is
	 * called.
	 */
	private Family family = Family.NULL_FAMILY;

	/**
	 * Built from the prefix "trees/branches/" and the id burnt_dt:ember, so every EmberBranch has
	 * the same loot table name whatever name it was constructed with.
	 */
	private final LootTableSupplier lootTableSupplier = new LootTableSupplier("trees/branches/", class_2960.method_60655("burnt_dt", "ember"));

	public EmberBranch(class_2960 name, class_4970.class_2251 properties) {
		super(name, properties);
	}

	public class_2960 getLootTableName() {
		return lootTableSupplier.getName();
	}

	/**
	 * Resolved through the shared supplier, with the species passed on unchanged.
	 */
	public class_52 getLootTable(class_9383.class_9385 lootTables, Species species) {
		return lootTableSupplier.get(lootTables, species);
	}

	/**
	 * Clears success on every incoming signal and returns that same object, so growth never
	 * succeeds through this branch.
	 */
	public GrowSignal growSignal(class_1937 level, class_2338 pos, GrowSignal signal) {

		signal.success = false;
		return signal;
	}

	/**
	 * Reports no rot for any fertility, radius, chance or rapid flag.
	 */
	public boolean checkForRot(class_1936 level, class_2338 pos, Species species, int fertility, int radius, class_5819 rand, float chance, boolean rapid) {
		return false;
	}

	/**
	 * Stores the family locally and in the superclass, keeping getFamily and the superclass view
	 * in step.
	 */
	public void setTargetFamily(Family family) {
		this.family = family;
		super.setFamily(family);
	}

	public Family getFamily() {
		return this.family;
	}

	/**
	 * The radius is read from the state the level holds at pos, not from the state argument.
	 * Hardness works out to radius²/80: radius 8 gives 0.1·64/64·8 = 0.8, radius 24 gives 7.2, and
	 * radius 40 reaches the cap of 20 (0.1·1600/64·8).
	 */
	public float getHardness(class_2680 state, class_1922 level, class_2338 pos) {
		int radius = getRadius(level.method_8320(pos));
		float hardness = 0.1F * (radius * radius) / 64.0F * 8.0F;
		return (float) Math.min(hardness, 20.0);
	}

	@Override
	protected void method_9515(@NotNull class_2689.class_2690<class_2248, class_2680> builder) {
		// Super's properties are added first, then HOT, so the state built here has the HOT value
		// that method_9605 sets.
		super.method_9515(builder);
		builder.method_11667(HOT);
	}

	@Override
	public class_2680 method_9605(@NotNull class_1750 context) {
		// New placements always start with HOT false, whatever super chose.
		return super.method_9605(context).method_11657(HOT, false);
	}

	@Override
	public void method_9615(class_2680 blockstate, class_1937 world, class_2338 pos, class_2680 oldState, boolean moving) {
		super.method_9615(blockstate, world, pos, oldState, moving);
		// Super runs first, then the first method_39279 call of the repeating cycle with 24.
		world.method_39279(pos, this, 24);
	}

	@Override
	public void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
		super.method_9588(blockstate, world, pos, random);
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		// Issued before the try, so the cycle continues whether or not the procedure throws.
		world.method_39279(pos, this, 24);
		try {
			// The procedure receives the state as it was when method_9588 was entered.
			EmberLogTickProcedure.execute(world, x, y, z, blockstate);
		} catch (Throwable t) {
			// Throwable is caught so that no failure leaves method_9588.
			BurntDynamicT_Compat.tickError(t, pos);
		}
	}

	/**
	 * Client-only display hook: super first, then WoodParticlesProcedure at the block's
	 * coordinates.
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
	 * Each call returns a new BurningBranchBlockEntity for the given position and state; it never
	 * returns null.
	 */
	@Nullable
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new BurningBranchBlockEntity(pos, state);
	}
	
}
