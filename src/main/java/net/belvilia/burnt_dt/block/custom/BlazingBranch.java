/*
 * A dynamic-trees branch block for a burning tree that fails every grow signal, answers false to
 * every rot check and carries a HOT state flag that is set on placement. Its burning behaviour
 * runs on a repeating timer. method_9615 queues the first call 24 ticks ahead, and each
 * method_9588 run queues the next one before it calls BlazingLogTickProcedure. Touching entities
 * go to the fire-damage procedure and projectile hits go to the snowball procedure. Every instance
 * gets a BurningBranchBlockEntity.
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
import net.belvilia.burnt_dt.procedures.logs.BlazingLogTickProcedure;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlazingBranch extends BasicBranchBlock implements class_2343 {
    public static final class_2746 HOT = class_2746.method_11825("hot");
    /**
     * Starts as Family.NULL_FAMILY and changes only through setTargetFamily. getFamily reads this
     * field, not the superclass.
     */
    private Family family;
    /**
     * Built once with the "trees/branches/" prefix and the burnt_dt:blazing name, and both loot
     * methods delegate to it.
     */
    private final LootTableSupplier lootTableSupplier;

    public BlazingBranch(class_2960 name, class_4970.class_2251 properties) {
        super(name, properties);
        this.family = Family.NULL_FAMILY;
        this.lootTableSupplier = new LootTableSupplier("trees/branches/", class_2960.method_60655("burnt_dt", "blazing"));
    }

    public class_2960 getLootTableName() {
        return this.lootTableSupplier.getName();
    }

    public class_52 getLootTable(class_9383.class_9385 lootTables, Species species) {
        return this.lootTableSupplier.get(lootTables, species);
    }

    /**
     * Marks the incoming signal as failed and returns that same object, so the caller sees no
     * growth here.
     */
    public GrowSignal growSignal(class_1937 level, class_2338 pos, GrowSignal signal) {
        signal.success = false;
        return signal;
    }

    public boolean checkForRot(class_1936 level, class_2338 pos, Species species, int fertility, int radius, class_5819 rand, float chance, boolean rapid) {
        return false;
    }

    /**
     * Sets the local field and then the superclass, which keeps getFamily in step with the
     * inherited family.
     */
    public void setTargetFamily(Family family) {
        this.family = family;
        super.setFamily(family);
    }

    public Family getFamily() {
        return this.family;
    }

    /**
     * The radius is read from the state currently at pos. 0.1 * r² / 64 * 8 equals r² / 80, so
     * radius 8 gives 0.8 and radius 1 gives 0.0125. The cap of 20 is reached at radius 40.
     */
    public float getHardness(class_2680 state, class_1922 level, class_2338 pos) {
        int radius = this.getRadius(level.method_8320(pos));
        float hardness = 0.1F * (radius * radius) / 64.0F * 8.0F;
        return (float)Math.min(hardness, 20.0);
    }

    /**
     * The parent's properties come first and HOT is appended, so every state of this block has
     * HOT.
     */
    protected void method_9515(@NotNull class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(HOT);
    }

    public class_2680 method_9605(@NotNull class_1750 context) {
        return super.method_9605(context).method_11657(HOT, true);
    }

    public void method_9615(class_2680 blockstate, class_1937 world, class_2338 pos, class_2680 oldState, boolean moving) {
        super.method_9615(blockstate, world, pos, oldState, moving);
        world.method_39279(pos, this, 24);
    }

    /**
     * Re-queues before running the procedure, so a throw inside BlazingLogTickProcedure still
     * leaves the next 24-tick call pending.
     */
    public void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
        super.method_9588(blockstate, world, pos, random);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        world.method_39279(pos, this, 24);
        try {
            BlazingLogTickProcedure.execute(world, x, y, z);
        }catch(Throwable t){
            BurntDynamicT_Compat.tickError(t,  pos);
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

    public void method_9591(class_1937 world, class_2338 pos, class_2680 blockstate, class_1297 entity) {
        super.method_9591(world, pos, blockstate, entity);
        BurntLogsFireDamageProcedure.execute(world, blockstate, entity);
    }

    /**
     * Uses the hit result's block position and does not call the parent implementation.
     */
    public void method_19286(class_1937 world, class_2680 blockstate, class_3965 hit, class_1676 entity) {
        BurntLogsSnowballProcedure.execute(world, hit.method_17777().method_10263(), hit.method_17777().method_10264(), hit.method_17777().method_10260(), entity);
    }

    /**
     * Each call returns a new BurningBranchBlockEntity for the given position and state.
     */
    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BurningBranchBlockEntity(pos, state);
    }
}
