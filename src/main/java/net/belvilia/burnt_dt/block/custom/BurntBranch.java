/*
 * A dynamic-trees branch block for a burnt tree. It refuses growth and rot and carries a FRAGILE
 * flag that is set on placement. With forest recovery enabled, it runs a timed breakdown loop.
 * When it is newly placed beside a branch that hasUnburntDTBranchNeighbor accepts, it queues a
 * call 3600 ticks out. On a server, a fragile block also queues one at the speed-based delay.
 * Scheduled and random ticks both run OrphanBranchDropper.checkAndDropAround first. When recovery
 * is on and the speed is above zero, they then run BurntLogOnTickUpdateProcedure and requeue while
 * the block is still this fragile branch. Config values are read anew on every call.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.branch.BasicBranchBlock;
import com.dtteam.dynamictrees.loot.LootTableSupplier;
import com.dtteam.dynamictrees.systems.GrowSignal;
import com.dtteam.dynamictrees.tree.family.Family;
import com.dtteam.dynamictrees.tree.species.Species;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_52;
import net.minecraft.class_5819;
import net.minecraft.class_9383;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt.procedures.BurntLogsParticlesProcedure;
import net.belvilia.burnt_dt.BurntDynamicT_Compat;
import net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity;
import net.belvilia.burnt_dt.procedures.logs.BurntLogOnTickUpdateProcedure;
import net.belvilia.burnt_dt.util.OrphanBranchDropper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BurntBranch extends BasicBranchBlock implements class_2343 {
    /**
     * Added in method_9515 and set true by method_9605. Only states where it is true keep the
     * breakdown timer going.
     */
    public static final class_2746 FRAGILE = class_2746.method_11825("fragile");
    /**
     * Holds Family.NULL_FAMILY until setTargetFamily is called, and getFamily reads this field.
     */
    private Family family;
    private final LootTableSupplier lootTableSupplier;
    private static final double RANDOM_TICK_GATE = 0.0;

    public BurntBranch(class_2960 name, class_4970.class_2251 properties) {
        super(name, properties);
        this.family = Family.NULL_FAMILY;
        // Loot uses the "trees/branches/" prefix with the burnt_dt:burnt name.
        this.lootTableSupplier = new LootTableSupplier("trees/branches/", class_2960.method_60655("burnt_dt", "burnt"));
    }

    public class_2960 getLootTableName() {
        return this.lootTableSupplier.getName();
    }

    public class_52 getLootTable(class_9383.class_9385 lootTables, Species species) {
        return this.lootTableSupplier.get(lootTables, species);
    }

    /**
     * Reports failure on the same signal object, so no growth happens through this branch.
     */
    public GrowSignal growSignal(class_1937 level, class_2338 pos, GrowSignal signal) {
        signal.success = false;
        return signal;
    }

    public boolean checkForRot(class_1936 level, class_2338 pos, Species species, int fertility, int radius, class_5819 rand, float chance, boolean rapid) {
        return false;
    }

    public void setTargetFamily(Family family) {
        this.family = family;
        super.setFamily(family);
    }

    public Family getFamily() {
        return this.family;
    }

    /**
     * Hardness is r² / 80 capped at 20, so radius 8 gives 0.8 and radius 40 or more gives 20.
     */
    public float getHardness(class_2680 state, class_1922 level, class_2338 pos) {
        int radius = this.getRadius(level.method_8320(pos));
        float hardness = 0.1F * (radius * radius) / 64.0F * 8.0F;
        return (float)Math.min(hardness, 20.0);
    }

    protected void method_9515(@NotNull class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(FRAGILE);
    }

    public class_2680 method_9605(@NotNull class_1750 context) {
        return super.method_9605(context).method_11657(FRAGILE, true);
    }

    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
        super.method_9615(state, level, pos, oldState, isMoving);
        if (level instanceof class_3218 serverLevel) {
            // The method_27852 check skips the case where the old state already belonged to this
            // block, so state-only updates do not queue another 3600-tick call.
            if (!state.method_27852(oldState.method_26204()) && OrphanBranchDropper.hasUnburntDTBranchNeighbor(serverLevel, pos)) {
                serverLevel.method_39279(pos, this, 3600);
            }
        }

        // Every path out of the labelled block ends the method. Client levels, non-fragile states,
        // recovery turned off and speeds at or below zero all queue nothing.
        if (!level.method_8608()) {
            schedule: {
                if (level instanceof class_3218 serverLevel) {
                    if (state.method_11654(FRAGILE)) {
                        if (!BurntBasicConfigConfiguration.FOREST_RECOVERY.get()) {
                            return;
                        }

                        double speed = BurntBasicConfigConfiguration.FOREST_RECOVER_SPEED.get();
                        if (!(speed <= 0.0)) {
                            this.scheduleNextBreakdown(serverLevel, pos, speed);
                            break schedule;
                        }

                        return;
                    }
                }

                return;
            }
        }

    }

    public void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
        super.method_9588(blockstate, world, pos, random);
        // Runs on every scheduled tick, including when recovery is off.
        OrphanBranchDropper.checkAndDropAround(world, pos);
        if (BurntBasicConfigConfiguration.FOREST_RECOVERY.get()) {
            double speed = BurntBasicConfigConfiguration.FOREST_RECOVER_SPEED.get();
            if (!(speed <= 0.0)) {
                try {
                    BurntLogOnTickUpdateProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), blockstate);
                } catch (Throwable t) {
                    BurntDynamicT_Compat.tickError(t, pos);
                }

                // The procedure may have replaced the block, so the state is read again. The chain
                // continues only while pos still holds this block with FRAGILE true.
                class_2680 current = world.method_8320(pos);
                if (current.method_26204() == this && current.method_11654(FRAGILE)) {
                    this.scheduleNextBreakdown(world, pos, speed);
                }
            }
        }
    }

    /**
     * Repeats the scheduled-tick work. It queues a breakdown only when
     * method_14196().method_8674(pos, this) is false, so a timer that is already pending is not
     * doubled.
     */
    public void method_9514(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
        super.method_9514(blockstate, world, pos, random);
        OrphanBranchDropper.checkAndDropAround(world, pos);
        if (!BurntBasicConfigConfiguration.FOREST_RECOVERY.get()) {
        } else {
            double speed = BurntBasicConfigConfiguration.FOREST_RECOVER_SPEED.get();
            if (speed <= 0.0) {
            } else {
                if (speed >= 0.0) {
                    try {
                        BurntLogOnTickUpdateProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), blockstate);
                    } catch (Throwable t) {
                        BurntDynamicT_Compat.tickError(t, pos);
                    }
                }

                class_2680 current = world.method_8320(pos);
                if (current.method_26204() == this && current.method_11654(FRAGILE)) {
                    if (!world.method_14196().method_8674(pos, this)) {
                        this.scheduleNextBreakdown(world, pos, speed);
                    }

                }
            }
        }
    }

    /**
     * Every caller checks that the speed is above zero before reaching this method.
     */
    private void scheduleNextBreakdown(class_3218 world, class_2338 pos, double speed) {
        world.method_39279(pos, this, ticksUntilNextBreakdown(speed));
    }

    // Higher recovery speed gives an exponentially shorter delay, never below 20 ticks.
    private static int ticksUntilNextBreakdown(double speed) {
        // Speed 100 gives an exponent of 0 and 20 ticks. Speed 50 gives an exponent of 1 and 20 *
        // 60 = 1200 ticks. Speed 0 would give 72000. Speed 150 gives about 0.33, which the floor
        // raises to 20.
        double exp = (100.0 - speed) / 50.0;
        double ticks = 20.0 * Math.pow(60.0, exp);
        // The int cast truncates, so 20.9 becomes 20.
        return (int)Math.max(20.0, ticks);
    }

    @Environment(EnvType.CLIENT)
    public void method_9496(class_2680 blockstate, class_1937 world, class_2338 pos, class_5819 random) {
        super.method_9496(blockstate, world, pos, random);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        BurntLogsParticlesProcedure.execute(world, x, y, z);
    }

    /**
     * Each call creates a new BurningBranchBlockEntity, the same entity class the blazing branches
     * use.
     */
    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BurningBranchBlockEntity(pos, state);
    }
}
