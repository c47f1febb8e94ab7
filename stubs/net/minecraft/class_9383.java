// Stand-in for Minecraft's ReloadableRegistries (intermediary class_9383): the loot tables of the
// loaded data packs.
package net.minecraft;

public class class_9383 {
    public interface class_9385 {
        class_52 method_58295(class_5321<class_52> key);
    }
}
