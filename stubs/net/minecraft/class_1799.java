// Stand-in for Minecraft's ItemStack (intermediary class_1799): one of an item.
package net.minecraft;

public final class class_1799 {
    private final class_1935 item;

    public class_1799(class_1935 item) {
        this.item = item;
    }

    public class_1935 item() {
        return item;
    }
}
