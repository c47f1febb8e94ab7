// Stand-in for Minecraft's RegistryWrapper (intermediary class_7225) and its WrapperLookup, which
// block entities are given when they save and load.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
