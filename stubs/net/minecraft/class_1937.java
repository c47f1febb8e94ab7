// Stand-in for Minecraft's World (intermediary class_1937): a plain world of block states by
// position (air elsewhere), block entities, entities, weather, time and one biome. Setting a block
// runs the hooks the game runs: the old block's replacement, the new block's method_9615, its
// block entity, and with flag 1 the neighbours' method_9612.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1936 {
    private static final class_2350[] UPDATE_ORDER = {
            class_2350.field_11039, class_2350.field_11034, class_2350.field_11033,
            class_2350.field_11036, class_2350.field_11043, class_2350.field_11035};

    protected final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    protected final class_6757<class_2248> blockTicks = new class_6757<>();
    protected final class_5819 random;
    protected boolean raining;
    protected long time;
    protected long timeOfDay;
    private final class_6880<class_1959> biome = new class_6880.class_6883<>(class_2960.method_60654("plains"), new class_1959(0.8f, 0.4f));
    private final class_5455 registryManager = new class_5455() {
    };

    protected class_1937(long seed) {
        this.random = class_5819.method_43049(seed);
    }

    /**
     * Unset positions read as air at any height, while Minecraft gives void air outside the
     * world's height limits.
     */
    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    /**
     * Only flags 1 and 64 are read here; Minecraft also uses flag 2 to send the change to clients,
     * and it updates neighbour shapes unless flag 16 is set.
     */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        boolean moved = (flags & 64) != 0;
        old.method_26204().method_9536(old, this, pos, state, moved);
        if (!method_8608()) {
            state.method_26204().method_9615(state, this, pos, old, moved);
        }
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 blockEntity = method_8321(pos);
            if (blockEntity == null) {
                blockEntity = provider.method_10123(pos, state);
                if (blockEntity != null) {
                    blockEntities.put(pos, blockEntity);
                }
            }
        }
        if (method_8320(pos) == state && (flags & 1) != 0) {
            method_8452(pos, old.method_26204());
        }
        return true;
    }

    /** Tells the six neighbours that the block at pos changed. */
    public void method_8452(class_2338 pos, class_2248 sourceBlock) {
        for (class_2350 direction : UPDATE_ORDER) {
            class_2338 neighbor = pos.method_10093(direction);
            class_2680 state = method_8320(neighbor);
            state.method_26204().method_9612(state, this, neighbor, sourceBlock, pos, false);
        }
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        class_2586 blockEntity = blockEntities.get(pos);
        if (blockEntity != null && blockEntity.method_11015()) {
            blockEntities.remove(pos);
            return null;
        }
        return blockEntity;
    }

    public void method_8544(class_2338 pos) {
        class_2586 blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) {
            blockEntity.method_11012();
        }
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    /**
     * Each entity's position point is tested against the box, while Minecraft tests whether the
     * entity's bounding box intersects it.
     */
    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && box.method_1008(entity.method_23317(), entity.method_23318(), entity.method_23321())
                    && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    @Override
    public class_5455 method_30349() {
        return registryManager;
    }

    /**
     * The drop argument is ignored and the block always becomes air; Minecraft drops the block's
     * loot when drop is true and leaves behind any fluid the block held.
     */
    @Override
    public boolean method_22352(class_2338 pos, boolean drop) {
        if (method_8320(pos).method_26215()) {
            return false;
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, class_2246.field_10124.method_9564(), 3 | (move ? 64 : 0));
    }

    /**
     * Every position gives the same plains biome.
     */
    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }

    @Override
    public int method_31600() {
        return 320;
    }

    /** The sky is visible from pos when no block stands above it. */
    @Override
    public boolean method_22348(class_2338 pos) {
        for (class_2338 other : blocks.keySet()) {
            if (other.method_10263() == pos.method_10263() && other.method_10260() == pos.method_10260()
                    && other.method_10264() > pos.method_10264()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        blockTicks.schedule(pos.method_10062(), block, time + delay);
    }

    @Override
    public class_5819 method_8409() {
        return random;
    }

    public boolean method_8419() {
        return raining;
    }

    public boolean method_8530() {
        return timeOfDay % 24000 < 12000;
    }

    public abstract net.minecraft.server.MinecraftServer method_8503();
}
