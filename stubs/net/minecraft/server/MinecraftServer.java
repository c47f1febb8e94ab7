// Stand-in for Minecraft's MinecraftServer (its name is not obfuscated): it holds one world and
// its command manager. Each server tick ticks the world, then fires END_SERVER_TICK.
package net.minecraft.server;

import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2170;
import net.minecraft.class_3218;

public class MinecraftServer {
    private final class_2170 commandManager = new class_2170();
    private class_3218 overworld;

    public class_2170 method_3734() {
        return commandManager;
    }

    /** Replaces the server's world with a new, empty one. */
    public class_3218 newWorld(long seed) {
        overworld = new class_3218(this, seed);
        return overworld;
    }

    public void method_3748(BooleanSupplier shouldKeepTicking) {
        if (overworld != null) {
            overworld.method_18765(shouldKeepTicking);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
