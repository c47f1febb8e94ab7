// Stand-in for Minecraft's ServerWorld (intermediary class_3218): the world the server ticks.
// One tick advances time, runs the scheduled block ticks that are due, gives randomly ticking
// blocks their random ticks (randomTickSpeed in 4096 per block, as the game's sections do), and
// tells blocks about the entities inside or standing on them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    /** The game rule randomTickSpeed. */
    public int randomTickSpeed = 3;

    public class_3218(MinecraftServer server, long seed) {
        super(seed);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public class_6757<class_2248> method_14196() {
        return blockTicks;
    }

    public void method_29199(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        this.raining = raining;
    }

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        time++;
        timeOfDay++;
        blockTicks.run(time, (pos, block) -> {
            class_2680 state = method_8320(pos);
            if (state.method_27852(block)) {
                block.method_9588(state, this, pos, random);
            }
        });
        for (Map.Entry<class_2338, class_2680> entry : List.copyOf(blocks.entrySet())) {
            class_2680 state = entry.getValue();
            if (state.method_26204().settings().ticksRandomly && random.method_43048(4096) < randomTickSpeed
                    && method_8320(entry.getKey()) == state) {
                state.method_26204().method_9514(state, this, entry.getKey(), random);
            }
        }
        for (class_1297 entity : new ArrayList<>(entities)) {
            class_2338 inside = class_2338.method_49637(entity.method_23317(), entity.method_23318(), entity.method_23321());
            class_2680 state = method_8320(inside);
            if (!state.method_26215()) {
                state.method_26204().method_9548(state, this, inside, entity);
            }
            class_2338 landing = class_2338.method_49637(entity.method_23317(), entity.method_23318() - 0.2, entity.method_23321());
            class_2680 ground = method_8320(landing);
            if (!ground.method_26215()) {
                ground.method_26204().method_9591(this, landing, ground, entity);
            }
        }
    }
}
