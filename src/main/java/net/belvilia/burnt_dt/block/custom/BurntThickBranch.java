/*
 * Thick branch for burnt trees that never grows or rots, carries its own family field and a burnt
 * loot table, and creates a burning block entity. Placed states are FRAGILE and, with forest
 * recovery on, drive a breakdown loop. Scheduled and random ticks run the burnt-log procedure,
 * read the block again and reschedule while it stays fragile. Both tick paths first run
 * OrphanBranchDropper around the position. Placement next to an unburnt DT branch queues a tick
 * 3600 ticks later so that check runs.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.branch.ThickBranchBlock;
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
import net.minecraft.class_2769;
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

public class BurntThickBranch extends ThickBranchBlock implements class_2343 {

    public static final class_2746 FRAGILE = class_2746.method_11825("fragile");
    private static final double RANDOM_TICK_GATE = 0.0D;
    /**
     * Family returned by getFamily; it is NULL_FAMILY until setTargetFamily is called and is held
     * apart from the family the parent stores.
     */
    private Family family = Family.NULL_FAMILY;
    /**
     * Loot tables resolve under the trees/branches/ prefix with the burnt_dt:burnt id, the same
     * supplier for every species passed in.
     */
    private final LootTableSupplier lootTableSupplier = new LootTableSupplier("trees/branches/", class_2960.method_60655("burnt_dt", "burnt"));

    public BurntThickBranch(class_2960 name, class_4970.class_2251 properties) {
        super(name, properties);
    }

    public class_2960 getLootTableName() {
        return lootTableSupplier.getName();
    }

    public class_52 getLootTable(class_9383.class_9385 lootTables, Species species) {
        return lootTableSupplier.get(lootTables, species);
    }

    /**
     * Marks every grow signal as failed and returns it, so growth reaching this branch goes no
     * further.
     */
    public GrowSignal growSignal(class_1937 level, class_2338 pos, GrowSignal signal) {
        signal.success = false;
        return signal;
    }

    /**
     * Reports no rot for any input, so rot checks never remove this branch.
     */
    public boolean checkForRot(class_1936 level, class_2338 pos, Species species, int fertility, int radius, class_5819 rand, float chance, boolean rapid) {
        return false;
    }

    /**
     * Sets both the local field that getFamily reads and the parent's family; calling only the
     * parent setter would leave getFamily returning the old value.
     */
    public void setTargetFamily(Family family) {
        this.family = family;
        super.setFamily(family);
    }

    @Override
    public Family getFamily(){
        return this.family;
    }

    /**
     * Hardness grows with the square of the radius read from the state at pos, not from the state
     * argument: 0.1 * r² / 64 * 8. Radius 8 gives 0.8 and radius 24 gives 7.2; from radius 40 on,
     * the value is capped at 20.
     */
    public float getHardness(class_2680 state, class_1922 level, class_2338 pos) {
        int radius = this.getRadius(level.method_8320(pos));
        float hardness = ((0.1f * (radius * radius)) / 64.0F) * 8.0F;
        return (float) Math.min(hardness, 20.0D);
    }

    @Override
    public void method_9515(@NotNull class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(FRAGILE);
    }

    @Override
    public class_2680 method_9605(@NotNull class_1750 context) {
        return super.method_9605(context)
                .method_11657(FRAGILE, true);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
        super.method_9615(state, level, pos, oldState, isMoving);
        // Schedule an orphan check when this branch is newly placed next to an unburnt DT branch.
        if (level instanceof class_3218 serverLevel && !state.method_27852(oldState.method_26204())) {
            if (OrphanBranchDropper.hasUnburntDTBranchNeighbor(serverLevel, pos)) {
                serverLevel.method_39279(pos, this, 3600);
            }
        }
        // The orphan scheduling above runs before this side check; the instanceof test in its
        // condition already keeps it on the server.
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

        // Schedules the first breakdown step directly, with no check for a tick already queued at
        // this position.
        scheduleNextBreakdown(serverLevel, pos, speed);
    }

    /**
     * Scheduled tick: runs the orphan check on every call, before and regardless of the recovery
     * config. It then performs one breakdown step and reschedules while the block is still this
     * branch and still fragile.
     */
    public void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
        super.method_9588(blockstate, world, pos, random);
        OrphanBranchDropper.checkAndDropAround(world, pos);
        if (!BurntBasicConfigConfiguration.FOREST_RECOVERY.get())
            return;

        final double speed = BurntBasicConfigConfiguration.FOREST_RECOVER_SPEED.get();
        if (speed <= RANDOM_TICK_GATE)
            return;

        // Exceptions from the procedure go to tickError, so the read-back and reschedule below
        // still run.
        try {
            BurntLogOnTickUpdateProcedure.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), blockstate);
        } catch (Throwable throwable) {
            BurntDynamicT_Compat.tickError(throwable, pos);
        }

        // Reads the block again because the procedure may have replaced it or cleared FRAGILE.
        class_2680 updatedState = world.method_8320(pos);
        if (updatedState.method_26204() != this || !updatedState.method_11654(FRAGILE))
            return;

        scheduleNextBreakdown(world, pos, speed);
    }

    @Override
    public void method_9514(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
        super.method_9514(blockstate, world, pos, random);
        OrphanBranchDropper.checkAndDropAround(world, pos);
        if (!BurntBasicConfigConfiguration.FOREST_RECOVERY.get())
            return;

        final double speed = BurntBasicConfigConfiguration.FOREST_RECOVER_SPEED.get();
        if (speed <= 0.0D)
            return;

        // Every speed that passed the check above is positive and so also passes this 0.0 gate.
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
     * Delay of 20 * 60^((100 - speed) / 50) ticks, never below 20: speed 100 gives 20, speed 75
     * gives 20 * 60^0.5 ≈ 154, and speed 50 gives 1200.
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

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BurningBranchBlockEntity(pos, state);
    }
}
