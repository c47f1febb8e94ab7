package net.belvilia.burnt_dt.util;

import com.dtteam.dynamictrees.block.soil.SoilBlock;

import java.util.Optional;

import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.belvilia.burnt.BurntMod;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burnt_dt.block.ModSoils;

/**
 * Force-revert helper for the "kill fire" mode.
 *
 * <p>Each method transforms ONE block when {@link BurntMod#killFire} is set,
 * and returns false without doing anything otherwise.
 *
 * <ul>
 *   <li><b>Branch</b> → {@link BurningBranchResolver#getBurnt(net.minecraft.class_1922, class_2338)},
 *       the family's burnt variant matching the block's shape (basic / thick / root).</li>
 *   <li><b>Leaves</b> → {@code DYNAMIC_BURNT_LEAVES}.</li>
 *   <li><b>Rooty soil</b> → the block of {@link ModSoils#BURNT_DIRT_SOIL}.</li>
 * </ul>
 */
public final class KillFireHelper {
    private KillFireHelper() {}

    /**
     * Force the branch at the given position to its family's burnt variant.
     */
    public static boolean tryExtinguishBranch(class_1936 world, double x, double y, double z) {
        // With killFire off, nothing is read or written and the call returns false.
        if (!BurntMod.killFire) return false;
        class_2338 pos = class_2338.method_49637(x, y, z);
        // getBurnt falls back to the current block for unmapped families and non-branches. The
        // block is then still rewritten with fragile set and properties copied.
        class_2248 target = BurningBranchResolver.getBurnt(world, pos);
        forceTo(world, pos, target);
        // Returns true even when the target is the block that was already there.
        return true;
    }

    /**
     * Force the leaves at the given position to {@code DYNAMIC_BURNT_LEAVES}.
     */
    public static boolean tryExtinguishLeaves(class_1936 world, double x, double y, double z) {
        if (!BurntMod.killFire) return false;
        class_2338 pos = class_2338.method_49637(x, y, z);
        // The existing block is not checked. Whatever is at pos becomes the burnt leaves.
        class_2248 target = ModBlocks.DYNAMIC_BURNT_LEAVES;
        forceTo(world, pos, target);
        return true;
    }

    /**
     * Force the rooty soil at the given position to the burnt dirt soil block.
     * Returns false if that soil or its block isn't available.
     */
    public static boolean tryExtinguishRootySoil(class_1936 world, double x, double y, double z) {
        if (!BurntMod.killFire) return false;
        // Apart from the flag, the soil being absent or having no block are the only cases that
        // return false.
        if (ModSoils.BURNT_DIRT_SOIL == null) return false;
        Optional<SoilBlock> blockOpt = ModSoils.BURNT_DIRT_SOIL.getBlock();
        if (blockOpt.isEmpty()) return false;
        class_2338 pos = class_2338.method_49637(x, y, z);
        forceTo(world, pos, blockOpt.get());
        return true;
    }

    /**
     * Set the block at {@code pos} to {@code target}, carrying over every
     * property of the old state that the new block also has. Uses flag=3.
     */
    private static void forceTo(class_1936 world, class_2338 pos, class_2248 target) {
        // The old state is read before anything is written, because it is the source of the copied
        // properties.
        class_2680 oldState = world.method_8320(pos);
        class_2680 newState = target.method_9564();

        // Set fragile=true when the target block has that property.
        var fragile = target.method_9595().method_11663("fragile");
        if (fragile instanceof class_2746 bp) {
            // This runs before the copy loop. An old state that also has "fragile" overwrites this
            // true with its own value.
            newState = newState.method_11657(bp, true);
        }

        // Preserve any matching properties from the old state — radius, etc.
        for (class_2769<?> oldProp : oldState.method_28501()) {
            // Properties match by name only. The old value can still be rejected by the new
            // property, hence the cast and the catch.
            var newProp = newState.method_26204().method_9595().method_11663(oldProp.method_11899());
            if (newProp != null && newState.method_11654(newProp) != null) {
                @SuppressWarnings("unchecked")
                var castProp = (class_2769) newProp;
                try {
                    // If setting the value throws, for example a radius the target's property does
                    // not allow, the target's default stays.
                    newState = newState.method_11657(castProp, oldState.method_11654(oldProp));
                } catch (Exception ignored) {
                    // Type mismatch — keep the default value
                }
            }
        }

        world.method_8652(pos, newState, 3);
    }
}
