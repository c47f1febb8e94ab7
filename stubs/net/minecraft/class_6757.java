// Stand-in for Minecraft's world tick scheduler (intermediary class_6757): ticks queued for a
// position and block, run in due order. A tick already queued for the same position and block
// is not queued twice.
package net.minecraft;

import java.util.HashSet;
import java.util.PriorityQueue;
import java.util.Set;

public class class_6757<T> {
    private record Tick<T>(class_2338 pos, T type, long due, long order) {
    }

    private record Key<T>(class_2338 pos, T type) {
    }

    private final PriorityQueue<Tick<T>> queue = new PriorityQueue<>((a, b) -> a.due != b.due
            ? Long.compare(a.due, b.due) : Long.compare(a.order, b.order));
    private final Set<Key<T>> queued = new HashSet<>();
    private long order;

    void schedule(class_2338 pos, T type, long due) {
        if (queued.add(new Key<>(pos, type))) {
            queue.add(new Tick<>(pos, type, due, order++));
        }
    }

    public boolean method_8674(class_2338 pos, T type) {
        return queued.contains(new Key<>(pos.method_10062(), type));
    }

    /** Takes the next tick due at or before time, or null. */
    Tick<T> poll(long time) {
        Tick<T> next = queue.peek();
        if (next == null || next.due > time) {
            return null;
        }
        queue.poll();
        queued.remove(new Key<>(next.pos, next.type));
        return next;
    }

    interface Runner<T> {
        void run(class_2338 pos, T type);
    }

    /** Runs the ticks due by time, those queued meanwhile for a later tick waiting their turn. */
    void run(long time, Runner<T> runner) {
        for (Tick<T> tick = poll(time); tick != null; tick = poll(time)) {
            runner.run(tick.pos, tick.type);
        }
    }
}
