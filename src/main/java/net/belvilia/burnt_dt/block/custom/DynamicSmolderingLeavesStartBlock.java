/*
 * A Dynamic Trees leaves block whose engine hooks each pass control to a Burnt procedure.
 * Placement and every method_9588 call both issue world.method_39279(pos, this, 25), so once
 * placed the block keeps re-entering method_9588. Each of those calls runs
 * SmolderingLeavesStartTickProcedure, and any Throwable it raises goes to
 * BurntDynamicT_Compat.tickError. Breaking, entity contact, projectile hits and client display
 * calls are each forwarded to their own procedure. The pick-block item is the separate
 * BURNT_LEAVES block, not this one.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.leaves.DynamicLeavesBlock;
import com.dtteam.dynamictrees.block.leaves.LeavesProperties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_7;
import net.belvilia.burnt.init.BurntModBlocks;
import net.belvilia.burnt.procedures.BurntLeavesDestroyedProcedure;
import net.belvilia.burnt.procedures.BurntLeavesFireDamageProcedure;
import net.belvilia.burnt.procedures.LargeFlameParticlesProcedure;
import net.belvilia.burnt_dt.BurntDynamicT_Compat;
import net.belvilia.burnt_dt.procedures.leaves.BurntLeavesSnowballProcedure;
import net.belvilia.burnt_dt.procedures.leaves.SmolderingLeavesStartTickProcedure;

public class DynamicSmolderingLeavesStartBlock extends DynamicLeavesBlock {

	/**
	 * Both arguments go straight to DynamicLeavesBlock and no fields are added, so instances
	 * differ only by the LeavesProperties they were built with.
	 */
	public DynamicSmolderingLeavesStartBlock(LeavesProperties leavesProperties, class_4970.class_2251 properties) {
		super(leavesProperties, properties);
	}

	/**
	 * Returns true for every state, world, position and fluid state.
	 */
	public boolean shouldDisplayFluidOverlay(class_2680 state, class_1920 world, class_2338 pos, class_3610 fluidstate) {
		return true;
	}

	/**
	 * Constant 3, whatever the state or position.
	 */
	public int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		return 3;
	}

	/**
	 * The clone stack is built from BurntModBlocks.BURNT_LEAVES, so picking this block yields that
	 * item rather than one tied to this class.
	 */
	public class_1799 getCloneItemStack(class_2680 state, class_239 target, class_1922 world, class_2338 pos, class_1657 player) {
		return new class_1799(BurntModBlocks.BURNT_LEAVES);
	}

	/**
	 * Returns the same class_7.field_9 for any state; the entity argument is not consulted.
	 */
	public class_7 getBlockPathType(class_2680 state, class_1922 world, class_2338 pos, class_1308 entity) {
		return class_7.field_9;
	}

	@Override
	public void method_9615(class_2680 blockstate, class_1937 world, class_2338 pos, class_2680 oldState, boolean moving) {
		// Super's placement logic finishes before the method_39279 call that starts the repeating
		// method_9588 cycle with 25.
		super.method_9615(blockstate, world, pos, oldState, moving);
		world.method_39279(pos, this, 25);
	}

	public void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		// Issued before the try block, so the cycle is renewed whatever the procedure does,
		// including throwing.
		world.method_39279(pos, this, 25);
		try {
			// The position is unpacked into three ints because the procedure takes x, y and z
			// separately.
			SmolderingLeavesStartTickProcedure.execute(world, x, y, z);
		} catch (Throwable t) {
			// Catching Throwable, Errors included, keeps any failure from leaving method_9588; the
			// position is passed on with it.
			BurntDynamicT_Compat.tickError(t, pos);
		}
	}

	/**
	 * Client-only, so this override is present only in the client environment; super's display
	 * logic runs before LargeFlameParticlesProcedure.
	 */
	@Environment(EnvType.CLIENT)
	@Override
	public void method_9496(class_2680 blockstate, class_1937 world, class_2338 pos, class_5819 random) {
		super.method_9496(blockstate, world, pos, random);
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		LargeFlameParticlesProcedure.execute(world, x, y, z);
	}

	@Override
	public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 blockstate, class_1657 entity) {
		// The procedure sees the block before super's destroy logic runs, and the returned state
		// is whatever super produces.
		BurntLeavesDestroyedProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), entity);
		return super.method_9576(world, pos, blockstate, entity);
	}

	@Override
	public void method_9548(class_2680 blockstate, class_1937 world, class_2338 pos, class_1297 entity) {
		// Super runs first, then the fire-damage procedure with the block state and the entity.
		super.method_9548(blockstate, world, pos, entity);
		BurntLeavesFireDamageProcedure.execute(world, blockstate, entity);
	}

	@Override
	public void method_9591(class_1937 world, class_2338 pos, class_2680 blockstate, class_1297 entity) {
		// This second contact hook ends in the same fire-damage call as method_9548, so both paths
		// have the same effect.
		super.method_9591(world, pos, blockstate, entity);
		BurntLeavesFireDamageProcedure.execute(world, blockstate, entity);
	}

	public void method_19286(class_1937 world, class_2680 blockstate, class_3965 hit, class_1676 entity) {
		// Super is not called here, so only the procedure handles the hit, using the coordinates
		// of hit.method_17777() and the projectile entity.
		BurntLeavesSnowballProcedure.execute(world, hit.method_17777().method_10263(), hit.method_17777().method_10264(), hit.method_17777().method_10260(), entity);
	}

}
