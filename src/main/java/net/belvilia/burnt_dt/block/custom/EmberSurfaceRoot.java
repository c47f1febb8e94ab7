/*
 * A Dynamic Trees surface root with a boolean HOT property, whose canBlockStay always returns
 * true. It runs the same repeating ember tick as the branch classes. Placement and each
 * method_9588 call issue world.method_39279(pos, this, 24), and each method_9588 call passes the
 * block's state to EmberLogTickProcedure. Any Throwable from that procedure goes to
 * BurntDynamicT_Compat.tickError.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;
import com.dtteam.dynamictrees.tree.family.Family;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.belvilia.burnt.procedures.WoodParticlesProcedure;
import net.belvilia.burnt_dt.BurntDynamicT_Compat;
import net.belvilia.burnt_dt.procedures.logs.EmberLogTickProcedure;

import org.jetbrains.annotations.NotNull;

public class EmberSurfaceRoot extends SurfaceRootBlock {
	/**
	 * A constant separate from the branch classes' HOT; it is registered in method_9515 and set
	 * false in method_9605.
	 */
	public static final class_2746 HOT = class_2746.method_11825("hot");
	
	/**
	 * Only the family is supplied from outside; the block properties are fixed in this chain, so
	 * every EmberSurfaceRoot gets the same settings.
	 */
	public EmberSurfaceRoot(Family family) {
		super(family, class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_42327().method_36558(3));
	}
	
	/**
	 * True for every level, position and state.
	 */
	protected boolean canBlockStay(class_1937 level, class_2338 pos, class_2680 state) {
		return true;
	}
	
	@Override
	protected void method_9515(@NotNull class_2689.class_2690<class_2248, class_2680> builder) {
		super.method_9515(builder);
		builder.method_11667(HOT);
	}

	@Override
	public class_2680 method_9605(@NotNull class_1750 context) {
		// Placement always starts with HOT false.
		return super.method_9605(context).method_11657(HOT, false);
	}

	@Override
	public void method_9615(class_2680 blockstate, class_1937 world, class_2338 pos, class_2680 oldState, boolean moving) {
		super.method_9615(blockstate, world, pos, oldState, moving);
		// Super first, then the method_39279 call that starts the cycle with 24.
		world.method_39279(pos, this, 24);
	}

	@Override
	public void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
		super.method_9588(blockstate, world, pos, random);
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		// Re-issued before the try, so the cycle continues even when the procedure throws.
		world.method_39279(pos, this, 24);
		try {
			EmberLogTickProcedure.execute(world, x, y, z, blockstate);
		} catch (Throwable t) {
			BurntDynamicT_Compat.tickError(t, pos);
		}
	}
	
	/**
	 * Client-only display hook: super first, then WoodParticlesProcedure.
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
}
