/*
 * Compares pairs by the rule mode picks: mode 0 orders RectF values by ascending top edge, and
 * every other mode orders androidx.media3.common.l values by descending i field.
 */
package app.callbacks2;

import android.graphics.RectF;

import java.util.Comparator;

public final class FormatComparator implements Comparator {
    public final int mode;

    public FormatComparator(int i) { this.mode = i; }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return Float.compare(((RectF) obj).top, ((RectF) obj2).top);
            default:
                return ((androidx.media3.common.l) obj2).i - ((androidx.media3.common.l) obj).i;
        }
    }
}
