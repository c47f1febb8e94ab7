/*
 * Advances burning leaves through their stages on each tick and turns them into burnt leaves when
 * rain reaches them, water touches them or the BURNT_ON option is off. The tick first lets the
 * extinguish helper act, then reads the block's integer "stage" property and stops when the stage
 * is 0 or the property is missing. Stage 1 moves to stage 2 through BurntLeavesStage2Procedure
 * half of the time, and stage 2 is handed to BurntLeavesStage3Procedure, which decides when the
 * leaves burn out. Each conversion to burnt leaves copies every same-named property that the burnt
 * block accepts from the current state.
 */
package net.belvilia.burnt_dt.procedures.leaves;

import java.util.Map;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.belvilia.burnt.BurntMod;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt.network.BurntModVariables;
import net.belvilia.burnt.procedures.IsRainingProcedure;
import net.belvilia.burnt.procedures.SpawnSignalPlumeXYZProcedure;
import net.belvilia.burnt.util.BurntBlockUtil;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burnt_dt.util.KillFireHelper;
import net.belvilia.burnt_dt.util.RainReachHelper;

public class BurningLeavesTickProcedure {
    /**
     * Called once per tick with the position and the state the caller saw there; that passed state
     * drives the stage branch and the rain check, while the world is re-read for the early stage
     * gate.
     */
    public static void execute(class_1936 world, double x, double y, double z, class_2680 blockstate) {
        // Client worlds return at once, so block changes and scheduled work happen only on the
        // server side.
        if (world.method_8608()) return;

        // Early exit if extinguished
        if (KillFireHelper.tryExtinguishLeaves(world, x, y, z)) return;

        // Reads the live state at the position; a block without an integer "stage" property gives
        // -1.
        int stageValue = (world.method_8320(class_2338.method_49637(x, y, z)).method_26204().method_9595().method_11663("stage") instanceof class_2758 intProp)
                ? world.method_8320(class_2338.method_49637(x, y, z)).method_11654(intProp)
                : -1;

        // Stage 0 and blocks with no stage stop here, before isolation, rain or spreading is
        // considered.
        if (stageValue < 1) return;

        // Floating isolation
        if (world.method_22347(class_2338.method_49637(x + 1, y, z)) &&
                world.method_22347(class_2338.method_49637(x - 1, y, z)) &&
                world.method_22347(class_2338.method_49637(x, y + 1, z)) &&
                world.method_22347(class_2338.method_49637(x, y - 1, z)) &&
                world.method_22347(class_2338.method_49637(x, y, z + 1)) &&
                world.method_22347(class_2338.method_49637(x, y, z - 1)) &&
                Math.random() <= 0.1) {
            // With all six neighbours air, the block has a 10% chance per tick of being removed,
            // which ends the tick.
            world.method_8652(class_2338.method_49637(x, y, z), class_2246.field_10124.method_9564(), 3);
            return;
        }

        // Rain check
        boolean isRaining = IsRainingProcedure.execute(world, x, y, z);
        // Rain counts if the rain helper reports it, or if the level is raining and rain can reach
        // the block above; either way the RAIN_EXTINGUISH option must be on. The conversion is
        // only scheduled, so the rest of this tick still runs.
        if ((isRaining || (world instanceof class_1937 lw && lw.method_8419()
                && RainReachHelper.rainCanReach(world, class_2338.method_49637(x, y + 1, z)))) && BurntBasicConfigConfiguration.RAIN_EXTINGUISH.get()) {
            // The delay is a random value from 0 to 40 cast to int, so leaves rained on in the
            // same tick are converted at different times.
            BurntMod.queueServerWork((int) class_3532.method_15366(class_5819.method_43047(), 0, 40), () -> {
                class_2338 pos = class_2338.method_49637(x, y, z);
                class_2680 newBlock = ModBlocks.DYNAMIC_BURNT_LEAVES.method_9564();
                // Runs after the delay and re-reads the position then, so properties are copied
                // from the state at that moment, not from the state seen when scheduling. Once
                // these leaves are gone or replaced, nothing is placed.
                class_2680 oldBlock = world.method_8320(pos);
                if (oldBlock.method_26204() != blockstate.method_26204()) return;
                // Copies each property of the old state onto the burnt block when the burnt block
                // has a property of the same name; a value the target rejects throws and is
                // skipped, so that property keeps its default.
                for (Map.Entry<class_2769<?>, Comparable<?>> entry : oldBlock.method_11656().entrySet()) {
                    class_2769<?> property = newBlock.method_26204().method_9595().method_11663(entry.getKey().method_11899());
                    if (property != null && newBlock.method_11654(property) != null) {
                        try {
                            newBlock = newBlock.method_11657((class_2769) property, (Comparable) entry.getValue());
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Flag 3 both notifies neighbours and sends the change to clients.
                world.method_8652(pos, newBlock, 3);
            });
        }

        // With BURNT_ON off the leaves skip staging and become burnt leaves at once.
        if (BurntBasicConfigConfiguration.BURNT_ON.get()) {
            // A snow layer sitting on top has a 10% chance per tick to be broken without drops.
            if (Math.random() <= 0.1 && world.method_8320(class_2338.method_49637(x, y + 1, z)).method_26204() == class_2246.field_10477) {
                world.method_22352(class_2338.method_49637(x, y + 1, z), false);
            }

            // Water next to the block stops the fire, and the else branch turns the leaves
            // straight into burnt leaves.
            if (!BurntBlockUtil.hasAdjacentWater(world, x, y, z)) {
                // Uses the stage of the passed state rather than the world: stage 1 has a 50%
                // chance to become stage 2, stage 2 is handed to stage 3, and any other stage does
                // nothing further here.
                int passedStage = (blockstate.method_26204().method_9595().method_11663("stage") instanceof class_2758 intProp)
                        ? blockstate.method_11654(intProp)
                        : -1;

                if (passedStage == 1) {
                    if (Math.random() <= 0.5) {
                        BurntLeavesStage2Procedure.execute(world, x, y, z);
                    }
                } else {
                    passedStage = (blockstate.method_26204().method_9595().method_11663("stage") instanceof class_2758 intProp)
                            ? blockstate.method_11654(intProp)
                            : -1;
                    if (passedStage == 2) {
                        BurntLeavesStage3Procedure.execute(world, x, y, z);
                    }
                }
            } else {
                class_2338 pos = class_2338.method_49637(x, y, z);
                class_2680 newBlock = ModBlocks.DYNAMIC_BURNT_LEAVES.method_9564();
                class_2680 oldBlock = world.method_8320(pos);
                for (Map.Entry<class_2769<?>, Comparable<?>> entry : oldBlock.method_11656().entrySet()) {
                    class_2769<?> property = newBlock.method_26204().method_9595().method_11663(entry.getKey().method_11899());
                    if (property != null && newBlock.method_11654(property) != null) {
                        try {
                            newBlock = newBlock.method_11657((class_2769) property, (Comparable) entry.getValue());
                        } catch (Exception ignored) {
                        }
                    }
                }
                world.method_8652(pos, newBlock, 3);
            }
        } else {
            class_2338 pos = class_2338.method_49637(x, y, z);
            class_2680 newBlock = ModBlocks.DYNAMIC_BURNT_LEAVES.method_9564();
            class_2680 oldBlock = world.method_8320(pos);
            for (Map.Entry<class_2769<?>, Comparable<?>> entry : oldBlock.method_11656().entrySet()) {
                class_2769<?> property = newBlock.method_26204().method_9595().method_11663(entry.getKey().method_11899());
                if (property != null && newBlock.method_11654(property) != null) {
                    try {
                        newBlock = newBlock.method_11657((class_2769) property, (Comparable) entry.getValue());
                    } catch (Exception ignored) {
                    }
                }
            }
            world.method_8652(pos, newBlock, 3);
        }

        // When the distantSmoke world variable is set, a 10% chance per tick spawns a signal plume
        // offset by a random amount from 0 to 3 on each axis, so the plume does not always sit on
        // the block.
        if (BurntModVariables.MapVariables.get(world).distantSmoke && Math.random() <= 0.1) {
            SpawnSignalPlumeXYZProcedure.execute(world, x + class_3532.method_15395(class_5819.method_43047(), 0, 3), y + class_3532.method_15395(class_5819.method_43047(), 0, 3), z + class_3532.method_15395(class_5819.method_43047(), 0, 3));
        }
    }
}
