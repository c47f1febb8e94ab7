/*
 * A Dynamic Trees soil block whose engine hooks each run the superclass logic first and then a
 * Burnt procedure. Placement runs BurntDirtBlockAddedProcedure, neighbor changes run
 * BurntDirtNeighbourBlockChangesProcedure, and method_9588 runs GrassTickProcedure, each given
 * only the block's integer coordinates. Fixed answers are returned for the fluid overlay, for
 * method_9505 and for redstone connection.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.soil.SoilBlock;
import com.dtteam.dynamictrees.block.soil.SoilProperties;

import net.minecraft.class_1920;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.belvilia.burnt.procedures.BurntDirtBlockAddedProcedure;
import net.belvilia.burnt.procedures.GrassTickProcedure;
import net.belvilia.burnt_dt.procedures.grass.BurntDirtNeighbourBlockChangesProcedure;

public class RootyBurntDirtBlock extends SoilBlock {

	/**
	 * Soil and block properties pass straight through, and no fields are added.
	 */
	public RootyBurntDirtBlock(SoilProperties properties, class_4970.class_2251 blockProperties) {
		super(properties, blockProperties);
	}

	public boolean shouldDisplayFluidOverlay(class_2680 state, class_1920 world, class_2338 pos, class_3610 fluidstate) {
		return true;
	}

	/**
	 * Constant 15 for every state and position.
	 */
	public int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		return 15;
	}

	/**
	 * True for every side and position.
	 */
	public boolean canConnectRedstone(class_2680 state, class_1922 world, class_2338 pos, class_2350 side) {
		return true;
	}

	@Override
	public void method_9615(class_2680 blockstate, class_1937 world, class_2338 pos, class_2680 oldState, boolean moving) {
		super.method_9615(blockstate, world, pos, oldState, moving);
		// The procedure runs after super's placement logic; unlike the ember blocks, no
		// method_39279 call is issued here.
		BurntDirtBlockAddedProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
	}

	@Override
	public void method_9612(class_2680 blockstate, class_1937 world, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
		super.method_9612(blockstate, world, pos, neighborBlock, fromPos, moving);
		// Runs after super on each neighbor change with this block's coordinates only;
		// neighborBlock, fromPos and moving are not passed on.
		BurntDirtNeighbourBlockChangesProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
	}

	@Override
	public void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
		super.method_9588(blockstate, world, pos, random);
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		// Super's method_9588 runs first; the procedure is not wrapped in a try block and receives
		// only coordinates, not the random source.
		GrassTickProcedure.execute(world, x, y, z);
	}

}
