// Stand-in for Minecraft's AbstractBlock (intermediary class_4970): a block's settings and the
// hooks the world calls on it. The defaults do what the game's do where the mod relies on them.
// Settings that nothing here reads (sound, map colour, light, hardness, piston behaviour and the
// like) are accepted and dropped.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    class_2251 settings() {
        return settings;
    }

    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
    }

    /** When the block changes, its block entity goes with it. */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (this instanceof class_2343 && !newState.method_27852(state.method_26204())) {
            world.method_8544(pos);
        }
    }

    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    /** As in the game, a random tick runs the scheduled tick unless the block says otherwise. */
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        this.method_9588(state, world, pos, random);
    }

    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
    }

    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
    }

    protected void method_19286(class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile) {
    }

    protected int method_9505(class_2680 state, class_1922 world, class_2338 pos) {
        return settings.opaque ? 15 : 0;
    }

    protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? class_259.method_1077() : class_259.method_1073();
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** Tests a block state at a position, as the suffocation and vision settings do. */
    @FunctionalInterface
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }

    public static class class_2251 {
        boolean opaque = true;
        boolean collidable = true;
        boolean air;
        boolean ticksRandomly;

        private class_2251() {
        }

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public static class_2251 method_9630(class_4970 block) {
            class_2251 from = block.settings;
            class_2251 copy = new class_2251();
            copy.opaque = from.opaque;
            copy.collidable = from.collidable;
            copy.air = from.air;
            copy.ticksRandomly = from.ticksRandomly;
            return copy;
        }

        public class_2251 method_9626(class_2498 soundGroup) {
            return this;
        }

        public class_2251 method_31710(class_3620 mapColor) {
            return this;
        }

        public class_2251 method_50013() {
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            return this;
        }

        public class_2251 method_9640() {
            this.ticksRandomly = true;
            return this;
        }

        public class_2251 method_9632(float strength) {
            return this;
        }

        public class_2251 method_36558(float hardness) {
            return this;
        }

        public class_2251 method_22488() {
            this.opaque = false;
            return this;
        }

        public class_2251 method_9634() {
            this.collidable = false;
            this.opaque = false;
            return this;
        }

        public class_2251 method_26250() {
            this.air = true;
            return this;
        }

        public class_2251 method_50012(class_3619 pistonBehavior) {
            return this;
        }

        public class_2251 method_26243(class_4973 suffocates) {
            return this;
        }

        public class_2251 method_26245(class_4973 blockVision) {
            return this;
        }

        public class_2251 method_42327() {
            return this;
        }
    }
}
