package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.branch.ThickBranchBlock;
import com.dtteam.dynamictrees.loot.LootTableSupplier;
import com.dtteam.dynamictrees.systems.GrowSignal;
import com.dtteam.dynamictrees.tree.family.Family;
import com.dtteam.dynamictrees.tree.species.Species;

import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_52;
import net.minecraft.class_5819;
import net.minecraft.class_9383;
import net.belvilia.burnt_dt.BurntDynamicT_Compat;
import net.belvilia.burnt_dt.procedures.FlamesPlacementProcedure;
import net.belvilia.burnt_dt.procedures.logs.LogStarterTickProcedure;
import net.belvilia.burnt_dt.util.GetRadius;

import org.jetbrains.annotations.NotNull;

/**
 * Thick variant of the sooty branch with the same behaviour: no growth, no rot and a 5-tick
 * cycle. It keeps its family like the smoldering thick branch, so the smoldering variant can be
 * found through getFamily.
 */
public class SootyThickBranch extends ThickBranchBlock {
    /**
     * Boolean "hot" flag added to this block's state in method_9515.
     */
    public static final class_2746 HOT = class_2746.method_11825("hot");
    /**
     * NULL_FAMILY until setTargetFamily runs. getFamily reports this field.
     */
    private Family family = Family.NULL_FAMILY;
    /**
     * Same loot id as SootyBranch, so thick and thin branches share drops.
     */
    private final LootTableSupplier lootTableSupplier = new LootTableSupplier("trees/branches/", class_2960.method_60655("burnt_dt", "sooty"));

    public SootyThickBranch(class_2960 name, class_4970.class_2251 properties) {
        super(name, properties);
    }

    public class_2960 getLootTableName() {
        return this.lootTableSupplier.getName();
    }

    public class_52 getLootTable(class_9383.class_9385 lootTables, Species species) {
        return this.lootTableSupplier.get(lootTables, species);
    }

    /**
     * Growth signals always fail here.
     */
    public GrowSignal growSignal(class_1937 level, class_2338 pos, GrowSignal signal) {
        signal.success = false;
        return signal;
    }

    /**
     * Never rots.
     */
    public boolean checkForRot(class_1936 level, class_2338 pos, Species species, int fertility, int radius, class_5819 rand, float chance, boolean rapid) {
        return false;
    }

    /**
     * The family is set both here and in the base class.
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
     * Radius squared over 80, capped at 20. The radius comes from the level's current state at pos.
     */
    public float getHardness(class_2680 state, class_1922 level, class_2338 pos) {
        int radius = this.getRadius(level.method_8320(pos));
        float hardness = 0.1F * (radius * radius) / 64.0F * 8.0F;
        return (float)Math.min(hardness, 20.0);
    }

    public void method_9515(@NotNull class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(HOT);
    }

    public void method_9615(@NotNull class_2680 state, @NotNull class_1937 level, @NotNull class_2338 pos, @NotNull class_2680 oldState, boolean moving) {
        super.method_9615(state, level, pos, oldState, moving);
        // Starts the 5-tick cycle, as the thin sooty branch does.
        level.method_39279(pos, this, 5);
        // Only radius 7 or 8 places flames on add. Not wrapped in try, so exceptions from flame
        // placement reach the caller.
        int _r = GetRadius.getRadius(state);
        if (_r == 7 || _r == 8) {
            FlamesPlacementProcedure.execute(level, pos.method_10263(), pos.method_10264(), pos.method_10260());
        }

    }

    public void method_9588(@NotNull class_2680 state, @NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_5819 random) {
        super.method_9588(state, level, pos, random);
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Renewed before the procedure runs, so a caught exception does not end the 5-tick loop.
        level.method_39279(pos, this, 5);

        try {
            LogStarterTickProcedure.execute(level, x, y, z, state);
        } catch (Throwable t) {
            BurntDynamicT_Compat.tickError(t, pos);
        }

    }
}
