// Stand-in for Minecraft's RegistryEntry (intermediary class_6880): a registered value with its id.
package net.minecraft;

public interface class_6880<T> {
    boolean method_40226(class_2960 id);

    T comp_349();

    /** A registered value (the game's RegistryEntry.Reference). */
    record class_6883<T>(class_2960 id, T comp_349) implements class_6880<T> {
        @Override
        public boolean method_40226(class_2960 other) {
            return id.equals(other);
        }
    }
}
