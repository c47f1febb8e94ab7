/*
 * Defines the Dynamic Trees soil block that starts smoldering, ticking itself every 55 ticks and
 * handing each tick to BurntGrassStartTickProcedure. Adding the block schedules the first tick,
 * and each tick reschedules the next before calling the procedure, whose errors go to
 * BurntDynamicT_Compat.tickError. The block has no state properties of its own and returns an
 * empty shape from method_26159. Neighbour updates, client display ticks, player destruction,
 * projectile hits and use interactions each pass the block's coordinates to a procedure.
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
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_7;
import net.belvilia.burnt.procedures.BurntGrassDestroyedProcedure;
import net.belvilia.burnt.procedures.BurntGrassParticlesProcedure;
import net.belvilia.burnt.procedures.BurntGrassSnowballProcedure;
import net.belvilia.burnt.procedures.GrassHoeProcedure;
import net.belvilia.burnt_dt.BurntDynamicT_Compat;
import net.belvilia.burnt_dt.procedures.SmolderingBlockAddedProcedure;
import net.belvilia.burnt_dt.procedures.grass.BurntDirtNeighbourBlockChangesProcedure;
import net.belvilia.burnt_dt.procedures.grass.BurntGrassStartTickProcedure;

public class RootySmolderingGrassStartBlock extends SoilBlock {

    public RootySmolderingGrassStartBlock(SoilProperties properties, class_4970.class_2251 blockProperties) {
        super(properties, blockProperties);
    }
    
    public boolean shouldDisplayFluidOverlay(class_2680 state, class_1920 world, class_2338 pos, class_3610 fluidstate) {
        return true;
    }

    public int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
        return 15;
    }

    public class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The empty shape from class_259.method_1073 is returned for every state and context.
        return class_259.method_1073();
    }

    public class_1799 getCloneItemStack(class_2680 state, class_239 target, class_1922 world, class_2338 pos, class_1657 player) {
        // Unlike the other smoldering variant, pick-block yields a stack of class_2246.field_10219
        // instead of a mod item.
        return new class_1799(class_2246.field_10219);
    }

    public class_7 getBlockPathType(class_2680 state, class_1922 world, class_2338 pos, class_1308 entity) {
        // Every entity and position gets the same class_7.field_9 value.
        return class_7.field_9;
    }

    public boolean canConnectRedstone(class_2680 state, class_1922 world, class_2338 pos, class_2350 side) {
        return true;
    }

    @Override
    public void method_9615(class_2680 blockstate, class_1937 world, class_2338 pos, class_2680 oldState, boolean moving) {
    	super.method_9615(blockstate, world, pos, oldState, moving);
        // The first self-scheduled tick comes 55 ticks after placement, a longer interval than the
        // 15 used by RootySmolderingGrassBlock.
        world.method_39279(pos, this, 55);
        SmolderingBlockAddedProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), blockstate);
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
        // Rescheduling comes first so the 55-tick chain keeps going even when the procedure below
        // throws.
        world.method_39279(pos, this, 55);
        try {
            // Only the world and coordinates are passed; the state and random source are not. Any
            // Throwable is caught and reported with the position, not rethrown.
            BurntGrassStartTickProcedure.execute(world, x, y, z);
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
        BurntGrassParticlesProcedure.execute(world, x, y, z);
    }

   @Override
    public boolean onDestroyedByPlayer(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, boolean willHarvest, class_3610 fluid) {
        // The superclass result is kept and returned after the destroyed-procedure runs, so the
        // procedure cannot change the reported outcome.
        boolean retval = super.onDestroyedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
        BurntGrassDestroyedProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), entity);
        return retval;
    }

    public void method_19286(class_1937 world, class_2680 blockstate, class_3965 hit, class_1676 entity) {
    	// The block position is read from the hit result, and the projectile entity is forwarded
    	// to the shared snowball procedure.
    	BurntGrassSnowballProcedure.execute(world, hit.method_17777().method_10263(), hit.method_17777().method_10264(), hit.method_17777().method_10260(), entity);
    }

    public class_1269 method_55766(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, class_3965 hit) {
    	// Unlike the smoldering variant, use runs GrassHoeProcedure rather than the farmland
    	// procedure, and it always reports class_1269.field_5812.
    	GrassHoeProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), entity);
        return class_1269.field_5812;
    }
}
