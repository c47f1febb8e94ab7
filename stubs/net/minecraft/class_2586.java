// Stand-in for Minecraft's BlockEntity (intermediary class_2586): extra data kept at a block's
// position, saved to and loaded from NBT.
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;
    private boolean removed;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos.method_10062();
    }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
    }

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
    }

    /** Saves the block entity with its type id and position. */
    public final class_2487 method_38242(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registries);
        class_2960 id = class_7923.field_41181.method_10221(type);
        if (id != null) {
            nbt.method_10582("id", id.toString());
        }
        nbt.method_10569("x", pos.method_10263());
        nbt.method_10569("y", pos.method_10264());
        nbt.method_10569("z", pos.method_10260());
        return nbt;
    }

    public final void method_58690(class_2487 nbt, class_7225.class_7874 registries) {
        method_11014(nbt, registries);
    }

    public void method_5431() {
    }

    public void method_11012() {
        removed = true;
    }

    public boolean method_11015() {
        return removed;
    }
}
