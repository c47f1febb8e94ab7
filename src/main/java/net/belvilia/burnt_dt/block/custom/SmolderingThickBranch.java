/*
 * Defines the thick-branch counterpart of the smoldering branch, with the same burning behaviour.
 * Growth signals are failed and rot checks return false, so the tree stays fixed. Placement queues
 * a tick 20 ticks ahead and runs the added-block procedure. Each tick reschedules before running
 * the log tick procedure, and errors from either procedure go to tickError. It adds a stage
 * property, contact fire damage, snowball handling, client particles, a local family field, its
 * own loot supplier and a burning-branch block entity.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.branch.ThickBranchBlock;
import com.dtteam.dynamictrees.loot.LootTableSupplier;
import com.dtteam.dynamictrees.systems.GrowSignal;
import com.dtteam.dynamictrees.tree.family.Family;
import com.dtteam.dynamictrees.tree.species.Species;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_52;
import net.minecraft.class_5819;
import net.minecraft.class_9383;
import net.belvilia.burnt.procedures.BurntLogsFireDamageProcedure;
import net.belvilia.burnt.procedures.BurntLogsSnowballProcedure;
import net.belvilia.burnt.procedures.SmolderLogsParticlesProcedure;
import net.belvilia.burnt_dt.BurntDynamicT_Compat;
import net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity;
import net.belvilia.burnt_dt.procedures.SmolderingBlockAddedProcedure;
import net.belvilia.burnt_dt.procedures.logs.BurntLogsTickProcedure;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SmolderingThickBranch extends ThickBranchBlock implements class_2343 {
    /**
     * Holds values 1 through 3 and is registered in method_9515, which is public here unlike in
     * the thin branch.
     */
    public static final class_2758 STAGE = class_2758.method_11867("stage", 1, 3);
    /**
     * getFamily returns this field, so it reads NULL_FAMILY until setTargetFamily runs.
     */
    private Family family = Family.NULL_FAMILY;
    /**
     * Shares the smoldering id with the thin branch, so both kinds resolve loot through the same
     * name.
     */
    private final LootTableSupplier lootTableSupplier = new LootTableSupplier("trees/branches/", class_2960.method_60655("burnt_dt", "smoldering"));

    public SmolderingThickBranch(class_2960 name, class_4970.class_2251 properties) {
        super(name, properties);
    }

    public class_2960 getLootTableName() {
        return this.lootTableSupplier.getName();
    }

    public class_52 getLootTable(class_9383.class_9385 lootTables, Species species) {
        return this.lootTableSupplier.get(lootTables, species);
    }

    /**
     * Clears success on whatever signal arrives and returns the same object.
     */
    public GrowSignal growSignal(class_1937 level, class_2338 pos, GrowSignal signal) {
        signal.success = false;
        return signal;
    }

    public boolean checkForRot(class_1936 level, class_2338 pos, Species species, int fertility, int radius, class_5819 rand, float chance, boolean rapid) {
        // Never reports rot, so this branch is never removed through the rot check.
        return false;
    }

    /**
     * Writes to both the local field and the parent's family; only the local one is returned by
     * getFamily.
     */
    public void setTargetFamily(Family family) {
        this.family = family;
        super.setFamily(family);
    }

    @NotNull
    public Family getFamily() {
        return this.family;
    }

    /**
     * Same formula as the thin branch, 0.0125 * r*r: radius 16 gives 3.2 and radius 24 gives 7.2.
     * The 20 cap takes over only at radius 40 or more.
     */
    public float getHardness(class_2680 state, class_1922 level, class_2338 pos) {
        int radius = this.getRadius(level.method_8320(pos));
        float hardness = 0.1F * (radius * radius) / 64.0F * 8.0F;
        return (float)Math.min(hardness, 20.0);
    }

    public void method_9515(@NotNull class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(STAGE);
    }

    public void method_9615(@NotNull class_2680 state, @NotNull class_1937 level, @NotNull class_2338 pos, @NotNull class_2680 oldState, boolean moving) {
        super.method_9615(state, level, pos, oldState, moving);
        // Queuing before the try block means a throwing added-block procedure still leaves a tick
        // pending.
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
        // Each tick books the next one 20 ticks out before the procedure runs, so failures caught
        // below do not stop the cycle.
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
        SmolderLogsParticlesProcedure.execute(world, x, y, z, blockstate);
    }

    public void method_9548(class_2680 blockstate, class_1937 world, class_2338 pos, class_1297 entity) {
        // Collision and stepping both end in the fire-damage procedure, each after the parent
        // call.
        super.method_9548(blockstate, world, pos, entity);
        BurntLogsFireDamageProcedure.execute(world, blockstate, entity);
    }

    public void method_9591(class_1937 world, class_2338 pos, class_2680 blockstate, class_1297 entity) {
        super.method_9591(world, pos, blockstate, entity);
        BurntLogsFireDamageProcedure.execute(world, blockstate, entity);
    }

    public void method_19286(class_1937 world, class_2680 blockstate, class_3965 hit, class_1676 entity) {
        BurntLogsSnowballProcedure.execute(world, hit.method_17777().method_10263(), hit.method_17777().method_10264(), hit.method_17777().method_10260(), entity);
    }

    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BurningBranchBlockEntity(pos, state);
    }
}
