/*
 * Defines a Dynamic Trees soil block for recovering grass that, unlike the other variants, adds no
 * block-state property. Its block-added, neighbour-update and tick hooks each call the superclass
 * first and then pass only the world and x, y, z coordinates to a procedure. Pick-block requests
 * yield the BURNT_GRASS item rather than an item for this block.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.soil.SoilBlock;
import com.dtteam.dynamictrees.block.soil.SoilProperties;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.belvilia.burnt.init.BurntModBlocks;
import net.belvilia.burnt.procedures.RecoveringGrassBlockAddedProcedure;
import net.belvilia.burnt.procedures.RecoveringGrassOnTickUpdateProcedure;
import net.belvilia.burnt_dt.procedures.grass.BurntDirtNeighbourBlockChangesProcedure;

public class RootyRecoveringGrassBlock extends SoilBlock {

    public RootyRecoveringGrassBlock(SoilProperties properties, class_4970.class_2251 blockProperties) {
        super(properties, blockProperties);
    }

    public boolean shouldDisplayFluidOverlay(class_2680 state, class_1920 world, class_2338 pos, class_3610 fluidstate) {
        return true;
    }

    public int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
        return 15;
    }

    public class_1799 getCloneItemStack(class_2680 state, class_239 target, class_1922 world, class_2338 pos, class_1657 player) {
        // A new one-item stack of BurntModBlocks.BURNT_GRASS is built on every call, whatever the
        // state, target or player.
        return new class_1799(BurntModBlocks.BURNT_GRASS);
    }

    public boolean canConnectRedstone(class_2680 state, class_1922 world, class_2338 pos, class_2350 side) {
    	return true;
    }

    @Override
    public void method_9615(class_2680 blockstate, class_1937 world, class_2338 pos, class_2680 oldState, boolean moving) {
    	super.method_9615(blockstate, world, pos, oldState, moving);
    	// Unlike the burnt and smoldering variants, this procedure gets no block state, only the
    	// world and coordinates.
    	RecoveringGrassBlockAddedProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    @Override
    public void method_9612(class_2680 blockstate, class_1937 world, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
    	super.method_9612(blockstate, world, pos, neighborBlock, fromPos, moving);
    	// Shares its neighbour procedure with the other rooty variants; the changed neighbour and
    	// its position are not forwarded.
    	BurntDirtNeighbourBlockChangesProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    @Override
    public void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
        super.method_9588(blockstate, world, pos, random);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // The tick is forwarded without the random source or state. Nothing in this class
        // schedules a follow-up tick.
        RecoveringGrassOnTickUpdateProcedure.execute(world, x, y, z);
    }
}
