package net.belvilia.burnt_dt;

import net.belvilia.burnt.BurntMod;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.minecraft.class_1299;
import net.minecraft.class_1676;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

import host.Host;

/** A fresh world on the host, started once per JVM, with the fire mod's settings at defaults. */
final class Scene {
    final class_3218 world;

    Scene() {
        Host.boot();
        BurntBasicConfigConfiguration.restoreDefaults();
        BurntMod.killFire = false;
        world = Host.newWorld();
    }

    static class_2248 block(String id) {
        class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60654(id));
        if (block == null) {
            throw new IllegalArgumentException("No block " + id);
        }
        return block;
    }

    static class_2338 pos(int x, int y, int z) {
        return new class_2338(x, y, z);
    }

    class_2680 set(class_2338 pos, class_2680 state) {
        world.method_8652(pos, state, 3);
        return world.method_8320(pos);
    }

    class_2680 get(class_2338 pos) {
        return world.method_8320(pos);
    }

    void tick(int ticks) {
        Host.tick(ticks);
    }

    /** A projectile of the type hits the top of the block at pos. */
    void hit(class_1299<class_1676> type, class_2338 pos) {
        class_1676 projectile = new class_1676(type, world) {
        };
        projectile.method_7488(new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5),
                class_2350.field_11036, pos, false));
    }

    /** Ticks until the state at pos is no longer the given one; false if that takes too long. */
    boolean tickUntilChanged(class_2338 pos, int maxTicks) {
        class_2680 before = get(pos);
        for (int i = 0; i < maxTicks && get(pos) == before; i++) {
            Host.tick(1);
        }
        return get(pos) != before;
    }
}
