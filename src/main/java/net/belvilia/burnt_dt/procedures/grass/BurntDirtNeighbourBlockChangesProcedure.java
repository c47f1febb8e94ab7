/*
 * Reacts to a change next to a block at (x, y, z) by checking the block directly above it. If that
 * upper state returns true from method_26225 and is not a Dynamic Trees BranchBlock, the block at
 * the position is turned into burnt dirt. Properties that share a name with the old state are
 * carried over, and the result is written through RootifyBlock.rootifyBlock. The upper block is
 * then compared against five fixed blocks in turn. A match is replaced by the default state of
 * class_2246.field_10124 and, on a class_3218 world, a matching item stack is dropped there.
 */
package net.belvilia.burnt_dt.procedures.grass;

import com.dtteam.dynamictrees.block.branch.BranchBlock;

import java.util.Map;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.belvilia.burnt.init.BurntModBlocks;
import net.belvilia.burnt_dt.util.RootifyBlock;

public class BurntDirtNeighbourBlockChangesProcedure {


    public static void execute(class_1936 world, double x, double y, double z) {
        // Branch blocks above are excluded, so a BranchBlock never triggers the conversion even
        // when it passes method_26225; both tests read the position above, not this one.
        if (world.method_8320(class_2338.method_49637(x, y + 1, z)).method_26225() && !(world.method_8320(class_2338.method_49637(x, y + 1, z)).method_26204() instanceof BranchBlock)) {
            class_2338 _pos = class_2338.method_49637(x, y, z);
            class_2680 _bs = BurntModBlocks.BURNT_DIRT.method_9564();
            class_2680 _bso = world.method_8320(_pos);
            // Carry over matching properties from the replaced state
            for (Map.Entry<class_2769<?>, Comparable<?>> entry : _bso.method_11656().entrySet()) {
                // Looks up a property with the same name on the burnt dirt block's definition; a
                // name that block lacks gives null and is skipped.
                class_2769 property = _bs.method_26204().method_9595().method_11663(entry.getKey().method_11899());
                if (property != null && _bs.method_11654(property) != null)
                    try {
                        // A value the new property cannot hold throws, and the empty catch leaves
                        // that property at its default instead of aborting the whole copy.
                        _bs = _bs.method_11657(property, (Comparable) entry.getValue());
                    } catch (Exception e) {
                    }
            }
            // Writes the assembled state through RootifyBlock.rootifyBlock instead of setting it
            // directly, the same helper the other procedures use for their ground conversions.
            RootifyBlock.rootifyBlock(world, _pos, _bs);
        }
        // Each of the five checks re-reads the state above. A match replaces it with field_10124's
        // default, which equals none of the five blocks, so at most one item is dropped per call.
        if (world.method_8320(class_2338.method_49637(x, y + 1, z)).method_26204() == class_2246.field_10293) {
            world.method_8652(class_2338.method_49637(x, y + 1, z), class_2246.field_10124.method_9564(), 3);
            if (world instanceof class_3218 _level) {
                // The item entity is created only on a class_3218, at the raw (x, y + 1, z) with
                // no half-block offset, so integer inputs place it at the block's corner.
                class_1542 entityToSpawn = new class_1542(_level, x, (y + 1), z, new class_1799(class_1802.field_8317));
                // Every drop in this method is given the value 10 through method_6982 before it is
                // added to the world.
                entityToSpawn.method_6982(10);
                _level.method_8649(entityToSpawn);
            }
        }
        if (world.method_8320(class_2338.method_49637(x, y + 1, z)).method_26204() == class_2246.field_10341) {
            world.method_8652(class_2338.method_49637(x, y + 1, z), class_2246.field_10124.method_9564(), 3);
            if (world instanceof class_3218 _level) {
                class_1542 entityToSpawn = new class_1542(_level, x, (y + 1), z, new class_1799(class_1802.field_8309));
                entityToSpawn.method_6982(10);
                _level.method_8649(entityToSpawn);
            }
        }
        if (world.method_8320(class_2338.method_49637(x, y + 1, z)).method_26204() == class_2246.field_46286) {
            world.method_8652(class_2338.method_49637(x, y + 1, z), class_2246.field_10124.method_9564(), 3);
            if (world instanceof class_3218 _level) {
                class_1542 entityToSpawn = new class_1542(_level, x, (y + 1), z, new class_1799(class_1802.field_46249));
                entityToSpawn.method_6982(10);
                _level.method_8649(entityToSpawn);
            }
        }
        if (world.method_8320(class_2338.method_49637(x, y + 1, z)).method_26204() == class_2246.field_46287) {
            world.method_8652(class_2338.method_49637(x, y + 1, z), class_2246.field_10124.method_9564(), 3);
            if (world instanceof class_3218 _level) {
                class_1542 entityToSpawn = new class_1542(_level, x, (y + 1), z, new class_1799(class_1802.field_46250));
                entityToSpawn.method_6982(10);
                _level.method_8649(entityToSpawn);
            }
        }
        if (world.method_8320(class_2338.method_49637(x, y + 1, z)).method_26204() == class_2246.field_42749) {
            world.method_8652(class_2338.method_49637(x, y + 1, z), class_2246.field_10124.method_9564(), 3);
            if (world instanceof class_3218 _level) {
                class_1542 entityToSpawn = new class_1542(_level, x, (y + 1), z, new class_1799(class_1802.field_42711));
                entityToSpawn.method_6982(10);
                _level.method_8649(entityToSpawn);
            }
        }
    }
}
