/*
 * Burnt-tree surface root whose placed states carry a FRAGILE flag. When forest recovery is on
 * with a positive speed, the root runs a repeating breakdown loop. Placement queues the first
 * tick. Scheduled and random ticks run the shared burnt-log update procedure, read the block
 * again, and reschedule only while it is still this root and still fragile. Client display ticks
 * only add burnt-log particles.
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
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt.procedures.BurntLogsParticlesProcedure;
import net.belvilia.burnt_dt.BurntDynamicT_Compat;
import net.belvilia.burnt_dt.procedures.logs.BurntLogOnTickUpdateProcedure;

import org.jetbrains.annotations.NotNull;

public class BurntSurfaceRoot extends SurfaceRootBlock {

    /**
     * Block state flag that keeps the breakdown loop alive; every tick path stops rescheduling
     * once it reads false here.
     */
    public static final class_2746 FRAGILE = class_2746.method_11825("fragile");
    /**
     * Lower bound on recovery speed used by the tick paths; at 0.0 it matches the explicit speed
     * <= 0.0 checks.
     */
    private static final double RANDOM_TICK_GATE = 0.0D;

    public BurntSurfaceRoot(Family family) {
        super(family, class_4970.class_2251.method_9637()
                .method_9626(class_2498.field_11547)
                .method_31710(class_3620.field_15996)
                .method_42327()
                .method_36558(3f)
                .method_9640());
    }

    /**
     * Returns true for every level, position and state, so no neighbour layout makes this root
     * report that it cannot stay.
     */
    protected boolean canBlockStay(class_1937 level, class_2338 pos, class_2680 state) {
        return true;
    }

    @Override
    protected void method_9515(@NotNull class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(FRAGILE);
    }

    /**
     * States placed through a placement context start fragile, which is what lets the placement
     * hook below start the breakdown loop.
     */
    @Override
    public class_2680 method_9605(@NotNull class_1750 context) {
        return super.method_9605(context)
                .method_11657(FRAGILE, true);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
        super.method_9615(state, level, pos, oldState, isMoving);
        // Only the server queues ticks; the instanceof check that follows also yields the typed
        // server level that scheduling needs.
        if (level.method_8608())
            return;

        if (!(level instanceof class_3218 serverLevel))
            return;

        if (!state.method_11654(FRAGILE))
            return;

        if (!BurntBasicConfigConfiguration.FOREST_RECOVERY.get())
            return;

        final double speed = BurntBasicConfigConfiguration.FOREST_RECOVER_SPEED.get();
        if (speed <= 0.0D)
            return;

        // Skips scheduling when a tick for this block is already queued at this position, so
        // re-adding the block does not stack a second timer.
        if (!serverLevel.method_14196().method_8674(pos, this)) {
            scheduleNextBreakdown(serverLevel, pos, speed);
        }
    }

    /**
     * Scheduled tick, one step of the breakdown loop: turning recovery off, or dropping speed to 0
     * or below, ends the loop, because nothing gets rescheduled.
     */
    public void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
        super.method_9588(blockstate, world, pos, random);
        if (!BurntBasicConfigConfiguration.FOREST_RECOVERY.get())
            return;

        final double speed = BurntBasicConfigConfiguration.FOREST_RECOVER_SPEED.get();
        if (speed <= RANDOM_TICK_GATE)
            return;

        // The procedure may change or replace the block; any Throwable it raises goes to
        // tickError, so the read-back and reschedule below still happen.
        try {
            BurntLogOnTickUpdateProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), blockstate);
        } catch (Throwable throwable) {
            BurntDynamicT_Compat.tickError(throwable, pos);
        }

        // Reads the state again because the procedure may have replaced this block or cleared
        // FRAGILE, which the blockstate argument would not show.
        class_2680 updatedState = world.method_8320(pos);
        if (updatedState.method_26204() != this || !updatedState.method_11654(FRAGILE))
            return;

        scheduleNextBreakdown(world, pos, speed);
    }

    /**
     * Random tick runs the same procedure step, then schedules only when no tick is already queued
     * here. This restarts a loop whose scheduled tick was lost without piling extra timers onto a
     * running one.
     */
    @Override
    public void method_9514(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
        super.method_9514(blockstate, world, pos, random);
        if (!BurntBasicConfigConfiguration.FOREST_RECOVERY.get())
            return;

        final double speed = BurntBasicConfigConfiguration.FOREST_RECOVER_SPEED.get();
        if (speed <= 0.0D)
            return;

        // With the gate at 0.0, every speed that passed the check above is positive and also
        // passes here.
        if (speed >= RANDOM_TICK_GATE) {
            try {
                BurntLogOnTickUpdateProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), blockstate);
            } catch (Throwable throwable) {
                BurntDynamicT_Compat.tickError(throwable, pos);
            }
        }

        class_2680 updatedState = world.method_8320(pos);
        if (updatedState.method_26204() != this || !updatedState.method_11654(FRAGILE))
            return;
        if (world.method_14196().method_8674(pos, this))
            return;

        scheduleNextBreakdown(world, pos, speed);
    }

    private void scheduleNextBreakdown(class_3218 world, class_2338 pos, double speed) {
        world.method_39279(pos, this, ticksUntilNextBreakdown(speed));
    }

    /**
     * Maps recovery speed to a delay of 20 * 60^((100 - speed) / 50) ticks, floored at 20. Speed
     * 100 gives 20 ticks, 50 gives 1200, and 25 gives 20 * 60^1.5 ≈ 9295. Speeds above 100 come
     * out under 20 and are raised to 20, and the cast drops the fraction.
     */
    private static int ticksUntilNextBreakdown(double speed) {
        double exponent = (100.0D - speed) / 50.0D;
        double breakdownTicks = 20.0D * Math.pow(60.0D, exponent);

        return (int) Math.max(20.0D, breakdownTicks);
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void method_9496(class_2680 blockstate, class_1937 world, class_2338 pos, class_5819 random) {
        super.method_9496(blockstate, world, pos, random);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        BurntLogsParticlesProcedure.execute(world, x, y, z);
    }
}
