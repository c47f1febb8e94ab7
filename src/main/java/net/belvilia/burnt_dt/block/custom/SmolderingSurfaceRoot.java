/*
 * Defines a surface-root block that holds its place unconditionally and takes part in the same
 * smoldering cycle as the smoldering branches. Placement queues a tick 20 ticks ahead and runs the
 * added-block procedure. Every tick queues the next and runs the log tick procedure, with failures
 * sent to tickError. Entity contact deals fire damage, projectile hits run the snowball procedure
 * and the client shows particles.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;
import com.dtteam.dynamictrees.tree.family.Family;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.belvilia.burnt.procedures.BurntLogsFireDamageProcedure;
import net.belvilia.burnt.procedures.BurntLogsSnowballProcedure;
import net.belvilia.burnt.procedures.SmolderLogsParticlesProcedure;
import net.belvilia.burnt_dt.BurntDynamicT_Compat;
import net.belvilia.burnt_dt.procedures.SmolderingBlockAddedProcedure;
import net.belvilia.burnt_dt.procedures.logs.BurntLogsTickProcedure;

import org.jetbrains.annotations.NotNull;

public class SmolderingSurfaceRoot extends SurfaceRootBlock {
    /**
     * Stage values run from 1 to 3; this property is separate from the identically built ones in
     * the branch classes.
     */
    public static final class_2758 STAGE = class_2758.method_11867("stage", 1, 3);

    public SmolderingSurfaceRoot(Family family) {
        // The settings are built here rather than passed in, so every instance shares the same
        // sound group, map color and strength value of 3.0.
        super(family, class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_42327().method_36558(3.0F));
    }

    /**
     * Returns true regardless of level, position or state, so the root stays even where its
     * surroundings would otherwise remove it.
     */
    protected boolean canBlockStay(class_1937 level, class_2338 pos, class_2680 state) {
        return true;
    }

    protected void method_9515(@NotNull class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(STAGE);
    }

    public void method_9615(@NotNull class_2680 state, @NotNull class_1937 level, @NotNull class_2338 pos, @NotNull class_2680 oldState, boolean moving) {
        super.method_9615(state, level, pos, oldState, moving);
        // Scheduling happens before the try block, so the tick chain still begins if the
        // added-block procedure throws.
        level.method_39279(pos, this, 20);

        try {
            SmolderingBlockAddedProcedure.execute(level, pos.method_10263(), pos.method_10264(), pos.method_10260(), state);
        } catch (Throwable t) {
            BurntDynamicT_Compat.tickError(t, pos);
        }

    }

    public void method_9588(@NotNull class_2680 state, @NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_5819 random) {
        super.method_9588(state, level, pos, random);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Re-queueing first keeps the 20-tick loop alive even when the tick procedure fails and
        // its error is routed to tickError.
        level.method_39279(pos, this, 20);

        try {
            BurntLogsTickProcedure.execute(level, x, y, z, state);
        } catch (Throwable t) {
            BurntDynamicT_Compat.tickError(t, pos);
        }

    }

    @Environment(EnvType.CLIENT)
    public void method_9496(class_2680 blockstate, class_1937 world, class_2338 pos, class_5819 random) {
        super.method_9496(blockstate, world, pos, random);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Runs only on the client, after the parent's display effects.
        SmolderLogsParticlesProcedure.execute(world, x, y, z, blockstate);
    }

    public void method_9548(class_2680 blockstate, class_1937 world, class_2338 pos, class_1297 entity) {
        super.method_9548(blockstate, world, pos, entity);
        // Entity collision and stepping (method_9591) both finish with the fire-damage procedure.
        BurntLogsFireDamageProcedure.execute(world, blockstate, entity);
    }

    public void method_9591(class_1937 world, class_2338 pos, class_2680 blockstate, class_1297 entity) {
        super.method_9591(world, pos, blockstate, entity);
        BurntLogsFireDamageProcedure.execute(world, blockstate, entity);
    }

    public void method_19286(class_1937 world, class_2680 blockstate, class_3965 hit, class_1676 entity) {
        // Only the hit block's coordinates and the projectile reach the procedure; the parent
        // handler is skipped.
        BurntLogsSnowballProcedure.execute(world, hit.method_17777().method_10263(), hit.method_17777().method_10264(), hit.method_17777().method_10260(), entity);
    }
}
