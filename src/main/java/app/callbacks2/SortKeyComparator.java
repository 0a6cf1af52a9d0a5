/*
 * Orders objects by the rule mode picks: RectF by ascending top, WeightedPercentileTracker.Sample
 * by ascending value, and otherwise ranking.RankedList.RankedEntry by descending score.
 */
package app.callbacks2;

import android.graphics.RectF;

import java.util.Comparator;

import media.transfer.WeightedPercentileTracker;

public final class SortKeyComparator implements Comparator {
    public final int mode;

    public SortKeyComparator(int i) { this.mode = i; }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return Float.compare(((RectF) obj).top, ((RectF) obj2).top);
            case 1:
                // Float.compare places NaN after every other value and -0.0 before 0.0, so the
                // ordering is total.
                return Float.compare(((WeightedPercentileTracker.Sample) obj).value, ((WeightedPercentileTracker.Sample) obj2).value);
            default:
                // Descending by score.
                return Integer.compare(((ranking.RankedList.RankedEntry) obj2).score, ((ranking.RankedList.RankedEntry) obj).score);
        }
    }
}
