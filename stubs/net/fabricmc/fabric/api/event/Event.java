// Stand-in for Fabric API's Event: listeners, called in the order they were registered, through
// the invoker.
package net.fabricmc.fabric.api.event;

import net.minecraft.class_2960;

public abstract class Event<T> {
    protected volatile T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);

    /** Phases are not ordered here: a listener of any phase joins the others in turn. */
    public void register(class_2960 phase, T listener) {
        register(listener);
    }
}
