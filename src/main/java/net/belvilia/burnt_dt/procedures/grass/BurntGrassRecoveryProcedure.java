/*
 * Decides, on the server side, whether a burnt grass block at (x, y, z) recovers or cools. Half of
 * the calls do nothing. Of the rest, a state whose boolean "hot" property is true is cooled by
 * setting it to false. Any other state may become recovering grass if the map variable
 * grassRecovery, a day check, free space above and nearby living grass all allow it. Cooling and
 * recovery never happen in the same call, so a hot block needs at least one call to cool before it
 * can recover.
 */
package net.belvilia.burnt_dt.procedures.grass;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.belvilia.burnt.init.BurntModBlocks;
import net.belvilia.burnt.network.BurntModVariables;
import net.belvilia.burnt_dt.util.RootifyBlock;

public class BurntGrassRecoveryProcedure {

    public static void execute(class_1936 world, double x, double y, double z, class_2680 blockstate) {
        double recovery = 0;
        if (world.method_8608())
            return;
        if (Math.random() <= 0.5) {
            // The pattern match succeeds only when a boolean property named "hot" exists and is
            // true; a block without that property counts as not hot and takes the recovery path.
            if (!(blockstate.method_26204().method_9595().method_11663("hot") instanceof class_2746 _hotProp && blockstate.method_11654(_hotProp))) {
                // grassRecovery is used as a threshold against a roll of 0 to 100; any value above
                // 100 is replaced by 30, not clamped to 100.
                if ((BurntModVariables.MapVariables.get(world).grassRecovery <= 100)) {
                    recovery = BurntModVariables.MapVariables.get(world).grassRecovery;
                } else {
                    recovery = 30;
                }
                // When world is not a class_1937 the ternary yields false, so recovery needs both
                // that type and method_8530 returning true.
                if (world instanceof class_1937 _lvl ? _lvl.method_8530() : false) {
                    if (Math.random() <= 0.25) {
                        // method_15395 draws an integer from 0 to 100 inclusive, 101 outcomes.
                        // With recovery 30, rolls 0 to 30 pass, 31 in 101; with the 0.5 and 0.25
                        // gates that is about 0.5 × 0.25 × 0.307 ≈ 3.8% per call. A recovery of 0
                        // still passes on a roll of 0, and a negative value never passes.
                        if (class_3532.method_15395(class_5819.method_43047(), 0, 100) <= recovery) {
                            // The space above must pass method_22347 or hold burnt tall grass;
                            // anything else there stops recovery.
                            if ((world.method_22347(class_2338.method_49637(x, (y + 1), z)) || (world.method_8320(class_2338.method_49637(x, (y + 1), z)).method_26204() == BurntModBlocks.TALL_GRASS_BURNT))) {
                                // Recover only next to living grass
                                if (((((((((((((world.method_8320(class_2338.method_49637((x + 1), y, z)).method_26204() == class_2246.field_10219) || (world.method_8320(class_2338.method_49637((x - 1), y, z)).method_26204() == class_2246.field_10219)))
                                    || (world.method_8320(class_2338.method_49637(x, y, (z - 1))).method_26204() == class_2246.field_10219)
                                    || (world.method_8320(class_2338.method_49637(x, y, (z + 1))).method_26204() == class_2246.field_10219)) || (world.method_8320(class_2338.method_49637((x + 1), (y + 1), z)).method_26204() == class_2246.field_10219))
                                    || (world.method_8320(class_2338.method_49637((x - 1), (y + 1), z)).method_26204() == class_2246.field_10219))
                                    || (world.method_8320(class_2338.method_49637((x + 1), (y - 1), z)).method_26204() == class_2246.field_10219))
                                    || (world.method_8320(class_2338.method_49637((x - 1), (y - 1), z)).method_26204() == class_2246.field_10219))
                                    || (world.method_8320(class_2338.method_49637(x, (y + 1), (z + 1))).method_26204() == class_2246.field_10219))
                                    || (world.method_8320(class_2338.method_49637(x, (y + 1), (z - 1))).method_26204() == class_2246.field_10219))
                                    || (world.method_8320(class_2338.method_49637(x, (y - 1), (z + 1))).method_26204() == class_2246.field_10219)) || (world.method_8320(class_2338.method_49637(x, (y - 1), (z - 1))).method_26204() == class_2246.field_10219))) {
                                    // Twelve neighbours are checked: the four sides at the same
                                    // height, plus the same four sides one block up and one block
                                    // down. Diagonals within a layer and the blocks straight above
                                    // and below are not checked. The new state is a plain default,
                                    // so no properties of the burnt block carry over.
                                    RootifyBlock.rootifyBlock(world, class_2338.method_49637(x, y, z), BurntModBlocks.RECOVERING_GRASS.method_9564());
                                }
                            }
                        }
                    }
                }
            } else {
                if ((blockstate.method_26204().method_9595().method_11663("hot") instanceof class_2746 _stillHotProp && blockstate.method_11654(_stillHotProp))) {
                    class_2338 _bp = class_2338.method_49637(x, y, z);
                    // Cooling reads the live state at the position rather than the passed
                    // blockstate, and writes only if that live state also has a boolean "hot"
                    // property, setting it to false and keeping its other properties.
                    class_2680 _bs = world.method_8320(_bp);
                    if (_bs.method_26204().method_9595().method_11663("hot") instanceof class_2746 _currentHotProp)
                        world.method_8652(_bp, _bs.method_11657(_currentHotProp, false), 3);
                }
            }
        }
    }
}
