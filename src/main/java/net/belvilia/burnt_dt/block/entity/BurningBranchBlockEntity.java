package net.belvilia.burnt_dt.block.entity;

import java.util.Objects;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Stores the id of the family a burning branch block originally belonged to,
 * so the branch can be restored to that family later.
 */
public class BurningBranchBlockEntity extends class_2586 {
    private static final String NBT_KEY = "originalFamily";

    @Nullable
    private class_2960 originalFamily;

    public BurningBranchBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.BURNING_BRANCH, pos, state);
    }

    @Nullable
    public class_2960 getOriginalFamily() {
        return originalFamily;
    }

    /**
     * Equal ids return early, so the call after the assignment only runs on an actual change. Two
     * nulls count as equal.
     */
    public void setOriginalFamily(@Nullable class_2960 id) {
        if (Objects.equals(this.originalFamily, id)) {
            return;
        }
        this.originalFamily = id;
        this.method_5431();
    }

    /**
     * A null family writes no key at all, and reading that tag back yields null again.
     */
    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11007(tag, provider);
        if (this.originalFamily != null) {
            tag.method_10582(NBT_KEY, this.originalFamily.toString());
        }
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11014(tag, provider);
        // When the key is missing or fails the type check, the field is reset to null so an
        // earlier value does not survive the load.
        if (tag.method_10573(NBT_KEY, 8)) {
            this.originalFamily = class_2960.method_60654(tag.method_10558(NBT_KEY));
        } else {
            this.originalFamily = null;
        }
    }

    /** @return the stored family id, or {@code null} if absent or there is no burning branch block entity at {@code pos}. */
    @Nullable
    public static class_2960 read(class_1936 world, class_2338 pos) {
        class_2586 be = world.method_8321(pos);
        return be instanceof BurningBranchBlockEntity bbbe ? bbbe.getOriginalFamily() : null;
    }

    /** Stores {@code id} into the block entity at {@code pos}, if one exists there. */
    public static void write(class_1936 world, class_2338 pos, @Nullable class_2960 id) {
        class_2586 be = world.method_8321(pos);
        if (be instanceof BurningBranchBlockEntity bbbe) {
            bbbe.setOriginalFamily(id);
        }
    }

    /**
     * Sets {@code newState} at {@code pos}, but preserves whatever family
     * identity the block at that position previously had (if any). Replacing
     * a block at an existing position replaces its BlockEntity along with it.
     */
    public static void setBlockPreservingFamily(class_1936 world, class_2338 pos, class_2680 newState) {
        // Read first, because the set below replaces the block entity and the old family is gone
        // afterwards.
        class_2960 preserved = read(world, pos);
        world.method_8652(pos, newState, 3);
        // A null id is never written, which leaves the new entity's default. A non-null id only
        // sticks if the new state has a burning branch block entity; otherwise write does nothing
        // and the id is dropped.
        if (preserved != null) {
            write(world, pos, preserved);
        }
    }
}
