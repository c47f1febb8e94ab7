/*
 * A dynamic-trees surface-root block for a burning tree with the same burning behaviour as the
 * blazing branches. A HOT flag is set on placement, and a 24-tick timer starts in method_9615 and
 * is renewed on each method_9588 run before BlazingLogTickProcedure is called. It differs in
 * having no loot, family or block-entity members and in never reporting that it cannot stay.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;
import com.dtteam.dynamictrees.tree.family.Family;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1676;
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
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.belvilia.burnt.procedures.BurntLogsFireDamageProcedure;
import net.belvilia.burnt.procedures.BurntLogsSnowballProcedure;
import net.belvilia.burnt.procedures.SmolderLogsParticlesProcedure;
import net.belvilia.burnt_dt.BurntDynamicT_Compat;
import net.belvilia.burnt_dt.procedures.logs.BlazingLogTickProcedure;

import org.jetbrains.annotations.NotNull;

public class BlazingSurfaceRoot extends SurfaceRootBlock {
    public static final class_2746 HOT = class_2746.method_11825("hot");

    /**
     * The family comes from the caller, while the block properties are fixed here and not passed
     * in.
     */
    public BlazingSurfaceRoot(Family family) {
        super(family, class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_42327().method_36558(3.0F));
    }

    /**
     * Answers true for every position and state, so placement-validity checks in the parent never
     * reject this root.
     */
    protected boolean canBlockStay(class_1937 level, class_2338 pos, class_2680 state) {
        return true;
    }

    /**
     * HOT is appended after the parent's properties.
     */
    protected void method_9515(@NotNull class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(HOT);
    }

    public class_2680 method_9605(@NotNull class_1750 context) {
        // Takes the parent's placement state and turns HOT on.
        return super.method_9605(context).method_11657(HOT, true);
    }

    public void method_9615(class_2680 blockstate, class_1937 world, class_2338 pos, class_2680 oldState, boolean moving) {
        super.method_9615(blockstate, world, pos, oldState, moving);
        // This starts the timed loop that method_9588 keeps renewing.
        world.method_39279(pos, this, 24);
    }

    public void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
        super.method_9588(blockstate, world, pos, random);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Queued before the procedure runs, so the loop survives a failure inside it. Any
        // Throwable is reported with the position to tickError.
        world.method_39279(pos, this, 24);
        try {
            BlazingLogTickProcedure.execute(world, x, y, z);
        }catch(Throwable t){
            BurntDynamicT_Compat.tickError(t,  pos);
        }
    }

    @Environment(EnvType.CLIENT)
    public void method_9496(class_2680 blockstate, class_1937 world, class_2338 pos, class_5819 random) {
        // Client-only. After the parent's behaviour, the particle procedure receives the
        // coordinates and the current state.
        super.method_9496(blockstate, world, pos, random);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        SmolderLogsParticlesProcedure.execute(world, x, y, z, blockstate);
    }

    public void method_9591(class_1937 world, class_2338 pos, class_2680 blockstate, class_1297 entity) {
        super.method_9591(world, pos, blockstate, entity);
        BurntLogsFireDamageProcedure.execute(world, blockstate, entity);
    }

    public void method_19286(class_1937 world, class_2680 blockstate, class_3965 hit, class_1676 entity) {
        // Coordinates come from the hit result, and the parent implementation is skipped.
        BurntLogsSnowballProcedure.execute(world, hit.method_17777().method_10263(), hit.method_17777().method_10264(), hit.method_17777().method_10260(), entity);
    }
}
