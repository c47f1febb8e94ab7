/*
 * Defines a Dynamic Trees soil block for smoldering grass, with a STAGE property from 0 to 3.
 * Adding the block schedules a tick 15 ticks ahead, and every tick schedules the next one before
 * calling BurntGrassTickProcedure. This keeps the block ticking on its own, while failures thrown
 * by the procedure go to BurntDynamicT_Compat.tickError. Neighbour updates, client display ticks,
 * projectile hits and use interactions are each forwarded to a procedure with the block's
 * coordinates.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.soil.SoilBlock;
import com.dtteam.dynamictrees.block.soil.SoilProperties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1269;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_7;
import net.belvilia.burnt.init.BurntModBlocks;
import net.belvilia.burnt.procedures.BurntFarmlandHoeProcedure;
import net.belvilia.burnt.procedures.BurntGrassSnowballProcedure;
import net.belvilia.burnt.procedures.GrassFlameParticlesProcedure;
import net.belvilia.burnt.procedures.SmolderingGrassAddedProcedure;
import net.belvilia.burnt_dt.BurntDynamicT_Compat;
import net.belvilia.burnt_dt.procedures.grass.BurntDirtNeighbourBlockChangesProcedure;
import net.belvilia.burnt_dt.procedures.grass.BurntGrassTickProcedure;

public class RootySmolderingGrassBlock extends SoilBlock {

    /**
     * Integer state property with allowed values 0 through 3 inclusive; method_9515 registers it
     * and method_9605 places blocks at 0.
     */
    public static final class_2758 STAGE = class_2758.method_11867("stage", 0, 3);
    
    public RootySmolderingGrassBlock(SoilProperties properties, class_4970.class_2251 blockProperties) {
        super(properties, blockProperties);
    }

    public boolean shouldDisplayFluidOverlay(class_2680 state, class_1920 world, class_2338 pos, class_3610 fluidstate) {
        return true;
    }

    public int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
        return 15;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        // Must follow the super call so the inherited soil properties stay in the state definition
        // alongside STAGE.
        builder.method_11667(STAGE);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Placed blocks always start at stage 0, keeping every other property from the superclass
        // placement state.
        return super.method_9605(context).method_11657(STAGE, 0);
    }

    public class_1799 getCloneItemStack(class_2680 state, class_239 target, class_1922 world, class_2338 pos, class_1657 player) {
        // Pick-block gives BURNT_GRASS, not an item for this block.
        return new class_1799(BurntModBlocks.BURNT_GRASS);
    }

    public class_7 getBlockPathType(class_2680 state, class_1922 world, class_2338 pos, class_1308 entity) {
        return class_7.field_9;
    }

    public boolean canConnectRedstone(class_2680 state, class_1922 world, class_2338 pos, class_2350 side) {
    	return true;
    }

    @Override
    public void method_9615(class_2680 blockstate, class_1937 world, class_2338 pos, class_2680 oldState, boolean moving) {
    	super.method_9615(blockstate, world, pos, oldState, moving);
        // Starts the self-sustaining tick chain: the first tick is scheduled 15 ticks after the
        // block is added, before the added-procedure runs.
        world.method_39279(pos, this, 15);
        SmolderingGrassAddedProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), blockstate);
    }

    @Override
    public void method_9612(class_2680 blockstate, class_1937 world, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
    	super.method_9612(blockstate, world, pos, neighborBlock, fromPos, moving);
    	BurntDirtNeighbourBlockChangesProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    @Override
    public void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
        super.method_9588(blockstate, world, pos, random);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // The next tick is scheduled before the procedure runs, so if the procedure throws, the
        // chain still continues every 15 ticks.
        world.method_39279(pos, this, 15);
        try {
            // Any Throwable from the procedure is caught and passed with the position to
            // BurntDynamicT_Compat.tickError instead of escaping the tick. Errors are not rethrown
            // here.
            BurntGrassTickProcedure.execute(world, x, y, z, blockstate);
        } catch (Throwable t) {
            BurntDynamicT_Compat.tickError(t, pos);
        }
    }
    
    @Environment(EnvType.CLIENT)
    @Override
    public void method_9496(class_2680 blockstate, class_1937 world, class_2338 pos, class_5819 random) {
        super.method_9496(blockstate, world, pos, random);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Client-only; unlike the burnt variant, this procedure gets no block state.
        GrassFlameParticlesProcedure.execute(world, x, y, z);
    }

    public void method_19286(class_1937 world, class_2680 blockstate, class_3965 hit, class_1676 entity) {
    	// Coordinates come from the hit result's block position, not from a position argument, and
    	// the projectile entity is passed along.
    	BurntGrassSnowballProcedure.execute(world, hit.method_17777().method_10263(), hit.method_17777().method_10264(), hit.method_17777().method_10260(), entity);
    }

    public class_1269 method_55766(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, class_3965 hit) {
    	// The hoe procedure runs on every use regardless of held item, and class_1269.field_5812
    	// is returned whatever the procedure did.
    	BurntFarmlandHoeProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), entity);
        return class_1269.field_5812;
    }
}
