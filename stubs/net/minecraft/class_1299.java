// Stand-in for Minecraft's EntityType (intermediary class_1299): the types the stand-ins use.
package net.minecraft;

/**
 * Only four types exist here, each made from just an id.
 */
public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>("player");
    public static final class_1299<class_1542> field_6052 = new class_1299<>("item");
    public static final class_1299<class_1676> field_6068 = new class_1299<>("snowball");
    public static final class_1299<class_1676> field_6122 = new class_1299<>("arrow");

    private final class_2960 id;

    private class_1299(String id) {
        this.id = class_2960.method_60654(id);
    }

    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return tag.contains(this);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
