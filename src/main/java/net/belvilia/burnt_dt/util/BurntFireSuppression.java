package net.belvilia.burnt_dt.util;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2338;

/**
 * Records positions that have been marked for suppression. A mark is consumed
 * by the first {@link #checkAndClear(class_2338)} call for that position.
 */
public final class BurntFireSuppression {
    private BurntFireSuppression() {}

    /** Marked positions, stored as packed {@code long} values. */
    private static final Set<Long> SUPPRESSED = ConcurrentHashMap.newKeySet();

    /** Marks the position at {@code pos}. */
    public static void mark(class_2338 pos) {
        // Marking an already-marked position changes nothing, so one checkAndClear clears any
        // number of marks.
        SUPPRESSED.add(pos.method_10063());
    }

    /**
     * @return true if the position was marked. The mark is removed.
     */
    public static boolean checkAndClear(class_2338 pos) {
        // remove tests and clears in one atomic step. A second call for the same position returns
        // false.
        return SUPPRESSED.remove(pos.method_10063());
    }

}
