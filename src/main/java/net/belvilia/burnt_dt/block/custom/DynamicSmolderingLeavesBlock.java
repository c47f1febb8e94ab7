/*
 * Leaves that are actively smoldering, with a STAGE value from 0 to 3 that starts at 0 on
 * placement. Placement runs the added procedure and starts a loop of scheduled ticks every 10
 * ticks. Each tick queues the next before running the burning-leaves procedure with the current
 * state. Entities touching or standing on the leaves go through the fire damage procedure, and
 * projectile hits go to the snowball procedure. Breaking the leaves runs the destroyed procedure.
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
import net.minecraft.class_1750;
import net.minecraft.class_1920;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_7;
import net.belvilia.burnt.procedures.BurntLeavesDestroyedProcedure;
import net.belvilia.burnt.procedures.BurntLeavesFireDamageProcedure;
import net.belvilia.burnt.procedures.SmolderLeavesParticlesProcedure;
import net.belvilia.burnt_dt.BurntDynamicT_Compat;
import net.belvilia.burnt_dt.procedures.SmolderingBlockAddedProcedure;
import net.belvilia.burnt_dt.procedures.leaves.BurningLeavesTickProcedure;
import net.belvilia.burnt_dt.procedures.leaves.BurntLeavesSnowballProcedure;

public class DynamicSmolderingLeavesBlock extends DynamicLeavesBlock {

    /**
     * Smoldering stage, range 0..3 inclusive; this class itself only ever sets it to 0, on
     * placement.
     */
    public static final class_2758 STAGE = class_2758.method_11867("stage", 0, 3);

    public DynamicSmolderingLeavesBlock(LeavesProperties leavesProperties, class_4970.class_2251 properties) {
        super(leavesProperties, properties);
    }

    /**
     * Returns true for every state and fluid.
     */
    public boolean shouldDisplayFluidOverlay(class_2680 state, class_1920 world, class_2338 pos, class_3610 fluidstate) {
        return true;
    }

    /**
     * Returns the constant 3 for every state and position, the same value the burnt leaves use.
     */
    public int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
        return 3;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(STAGE);
    }

    public class_2680 method_9605(class_1750 context) {
        return super.method_9605(context).method_11657(STAGE, 0);
    }

    /**
     * Returns one fixed path node type for every state, position and entity.
     */
    public class_7 getBlockPathType(class_2680 state, class_1922 world, class_2338 pos, class_1308 entity) {
        return class_7.field_9;
    }

    /**
     * No newly-placed or side check here, so every add restarts the 10-tick loop before the added
     * procedure runs.
     */
    public void method_9615(class_2680 blockstate, class_1937 world, class_2338 pos, class_2680 oldState, boolean moving) {
        super.method_9615(blockstate, world, pos, oldState, moving);
        world.method_39279(pos, this, 10);
        SmolderingBlockAddedProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), blockstate);
    }

    public void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Rescheduling before the procedure keeps the loop going even when the procedure throws.
        world.method_39279(pos, this, 10);
        try {
            // Failures are reported through tickError instead of escaping the tick.
            BurningLeavesTickProcedure.execute(world, x, y, z,blockstate);
        } catch (Throwable throwable) {
            BurntDynamicT_Compat.tickError(throwable, pos);
        }
    }

    @Environment(EnvType.CLIENT)
    public void method_9496(class_2680 blockstate, class_1937 world, class_2338 pos, class_5819 random) {
        super.method_9496(blockstate, world, pos, random);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        SmolderLeavesParticlesProcedure.execute(world, x, y, z,blockstate);
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 blockstate, class_1657 entity) {
        // Runs the destroyed procedure with the breaking player before the parent's break
        // handling.
        BurntLeavesDestroyedProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), entity);
        return super.method_9576(world, pos, blockstate, entity);
    }

    /**
     * Entity collision and stepping both lead to the same fire damage procedure, each after the
     * parent's handling.
     */
    public void method_9548(class_2680 blockstate, class_1937 world, class_2338 pos, class_1297 entity) {
        super.method_9548(blockstate, world, pos, entity);
        BurntLeavesFireDamageProcedure.execute(world, blockstate, entity);
    }

    public void method_9591(class_1937 world, class_2338 pos, class_2680 blockstate, class_1297 entity) {
        super.method_9591(world, pos, blockstate, entity);
        BurntLeavesFireDamageProcedure.execute(world, blockstate, entity);
    }

    /**
     * Projectile hits skip the parent handler and pass the hit block's coordinates and the
     * projectile to the snowball procedure.
     */
    public void method_19286(class_1937 world, class_2680 blockstate, class_3965 hit, class_1676 entity) {
        BurntLeavesSnowballProcedure.execute(world, hit.method_17777().method_10263(), hit.method_17777().method_10264(), hit.method_17777().method_10260(), entity);
    }
}
