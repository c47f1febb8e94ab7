/*
 * Defines a Dynamic Trees branch that never grows or rots and instead runs its own burning cycle.
 * Placing it queues a scheduled tick and runs the added-block procedure. Each tick queues the next
 * one 20 ticks later and then runs the log tick procedure. Entity contact goes to fire damage,
 * projectile hits go to the snowball procedure, and client display ticks spawn particles. It also
 * holds an integer stage, a local target family, the smoldering loot table and a burning-branch
 * block entity.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.branch.BasicBranchBlock;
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

public class SmolderingBranch extends BasicBranchBlock implements class_2343 {
    /**
     * Integer state property with allowed values 1 to 3 inclusive; states only carry it because
     * method_9515 registers it.
     */
    public static final class_2758 STAGE = class_2758.method_11867("stage", 1, 3);
    /**
     * Starts as the null family, so getFamily returns NULL_FAMILY until setTargetFamily is called.
     */
    private Family family = Family.NULL_FAMILY;
    /**
     * Built from the trees/branches/ prefix and the burnt_dt:smoldering id; both loot methods
     * below delegate to it.
     */
    private final LootTableSupplier lootTableSupplier = new LootTableSupplier("trees/branches/", class_2960.method_60655("burnt_dt", "smoldering"));

    public SmolderingBranch(class_2960 name, class_4970.class_2251 properties) {
        super(name, properties);
    }

    public class_2960 getLootTableName() {
        return this.lootTableSupplier.getName();
    }

    public class_52 getLootTable(class_9383.class_9385 lootTables, Species species) {
        return this.lootTableSupplier.get(lootTables, species);
    }

    /**
     * Marks every incoming growth signal as failed, so growth cannot pass through this branch.
     */
    public GrowSignal growSignal(class_1937 level, class_2338 pos, GrowSignal signal) {
        signal.success = false;
        return signal;
    }

    public boolean checkForRot(class_1936 level, class_2338 pos, Species species, int fertility, int radius, class_5819 rand, float chance, boolean rapid) {
        return false;
    }

    /**
     * Stores the family locally as well as in the parent, because getFamily reads only the local
     * field.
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
     * Hardness is 0.1 * r*r / 64 * 8, which equals 0.0125 * r*r: radius 4 gives 0.2 and radius 8
     * gives 0.8. The cap of 20 applies only from radius 40 upward.
     */
    public float getHardness(class_2680 state, class_1922 level, class_2338 pos) {
        int radius = this.getRadius(level.method_8320(pos));
        float hardness = 0.1F * (radius * radius) / 64.0F * 8.0F;
        return (float)Math.min(hardness, 20.0);
    }

    protected void method_9515(@NotNull class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(STAGE);
    }

    /**
     * Queues the first tick before the added-block procedure runs, so the cycle starts even if
     * that procedure throws; any throwable goes to tickError with the position instead of
     * escaping.
     */
    public void method_9615(@NotNull class_2680 state, @NotNull class_1937 level, @NotNull class_2338 pos, @NotNull class_2680 oldState, boolean moving) {
        super.method_9615(state, level, pos, oldState, moving);
        level.method_39279(pos, this, 20);

        try {
            SmolderingBlockAddedProcedure.execute(level, pos.method_10263(), pos.method_10264(), pos.method_10260(), state);
        } catch (Throwable t) {
            BurntDynamicT_Compat.tickError(t, pos);
        }

    }

    /**
     * The next tick is queued ahead of the try block, so a throwing tick procedure does not end
     * the 20-tick loop.
     */
    public void method_9588(@NotNull class_2680 state, @NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_5819 random) {
        super.method_9588(state, level, pos, random);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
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

    /**
     * Collision and stepping (method_9591 below) both end in the same fire-damage procedure after
     * the parent behaviour.
     */
    public void method_9548(class_2680 blockstate, class_1937 world, class_2338 pos, class_1297 entity) {
        super.method_9548(blockstate, world, pos, entity);
        BurntLogsFireDamageProcedure.execute(world, blockstate, entity);
    }

    public void method_9591(class_1937 world, class_2338 pos, class_2680 blockstate, class_1297 entity) {
        super.method_9591(world, pos, blockstate, entity);
        BurntLogsFireDamageProcedure.execute(world, blockstate, entity);
    }

    /**
     * Uses the coordinates of the block that was hit; the parent handler is not called.
     */
    public void method_19286(class_1937 world, class_2680 blockstate, class_3965 hit, class_1676 entity) {
        BurntLogsSnowballProcedure.execute(world, hit.method_17777().method_10263(), hit.method_17777().method_10264(), hit.method_17777().method_10260(), entity);
    }

    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BurningBranchBlockEntity(pos, state);
    }
}
