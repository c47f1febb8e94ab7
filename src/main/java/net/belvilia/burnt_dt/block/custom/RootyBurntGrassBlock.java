/*
 * Defines a Dynamic Trees soil block with an extra boolean HOT state whose world events are handed
 * to procedure classes. The placement, block-added, neighbour-update, tick, client display-tick
 * and player-destroy hooks each run the superclass logic first. Each then passes the block's x, y
 * and z coordinates, sometimes with the state or the player, to one procedure. The class keeps no
 * fields of its own apart from the HOT property, so all follow-up behaviour lives in those
 * procedures.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.soil.SoilBlock;
import com.dtteam.dynamictrees.block.soil.SoilProperties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1920;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.belvilia.burnt.procedures.BurntGrassBlockAddedProcedure;
import net.belvilia.burnt.procedures.BurntGrassDestroyedProcedure;
import net.belvilia.burnt.procedures.FogParticlesProcedure;
import net.belvilia.burnt_dt.procedures.grass.BurntDirtNeighbourBlockChangesProcedure;
import net.belvilia.burnt_dt.procedures.grass.BurntGrassRecoveryProcedure;

public class RootyBurntGrassBlock extends SoilBlock {

    /**
     * Boolean block-state property: method_9515 adds it to the state definition, and method_9605
     * sets it to false for placed blocks.
     */
    public static final class_2746 HOT = class_2746.method_11825("hot");
    
    public RootyBurntGrassBlock(SoilProperties properties, class_4970.class_2251 blockProperties) {
        super(properties, blockProperties);
    }

    public boolean shouldDisplayFluidOverlay(class_2680 state, class_1920 world, class_2338 pos, class_3610 fluidstate) {
        return true;
    }

    /**
     * A constant 15 for every state and position; none of the arguments are read.
     */
    public int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
        return 15;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The superclass adds its own soil properties first and HOT is appended to the same
        // builder, so the state definition holds both; omitting the super call would drop the
        // inherited properties.
        super.method_9515(builder);
        builder.method_11667(HOT);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Starts from the superclass placement state so its property values are kept, and only
        // overrides HOT.
        return super.method_9605(context).method_11657(HOT, false);
    }
    
    public boolean canConnectRedstone(class_2680 state, class_1922 world, class_2338 pos, class_2350 side) {
    	return true;
    }

    @Override
    public void method_9615(class_2680 blockstate, class_1937 world, class_2338 pos, class_2680 oldState, boolean moving) {
    	super.method_9615(blockstate, world, pos, oldState, moving);
    	// The procedure runs after the superclass has handled the addition, and it receives the
    	// newly added state along with the coordinates.
    	BurntGrassBlockAddedProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), blockstate);
    }

    @Override
    public void method_9612(class_2680 blockstate, class_1937 world, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
    	super.method_9612(blockstate, world, pos, neighborBlock, fromPos, moving);
    	// Only this block's coordinates reach the procedure; neighborBlock and fromPos are not
    	// forwarded, so the procedure cannot tell which neighbour changed.
    	BurntDirtNeighbourBlockChangesProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    @Override
    public void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
        super.method_9588(blockstate, world, pos, random);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Coordinates are unpacked once into locals and passed with the current state, after the
        // superclass tick has run.
        BurntGrassRecoveryProcedure.execute(world, x, y, z, blockstate);
    }
    
    @Environment(EnvType.CLIENT)
    @Override
    public void method_9496(class_2680 blockstate, class_1937 world, class_2338 pos, class_5819 random) {
        // Client-only hook: the superclass display logic runs before the procedure, which receives
        // the world, coordinates and state.
        super.method_9496(blockstate, world, pos, random);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        FogParticlesProcedure.execute(world, x, y, z, blockstate);
    }

   @Override
    public boolean onDestroyedByPlayer(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, boolean willHarvest, class_3610 fluid) {
        // The superclass result is captured before the procedure runs and is returned unchanged,
        // so the procedure cannot alter what the caller is told about the removal.
        boolean retval = super.onDestroyedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
        BurntGrassDestroyedProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), entity);
        return retval;
    }
}
