/*
 * Compares two objects by the rule mode picks: RectF values by ascending top in mode 0, File
 * values by descending name in mode 1, and otherwise two lists by their largest
 * sorting.ListHolder.Item.
 */
package app.callbacks2;

import android.graphics.RectF;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MultiSortComparator implements Comparator {
    public final int mode;

    public MultiSortComparator(int mode) { this.mode = mode; }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                return Float.compare(((RectF) first).top, ((RectF) second).top);
            case 1:
                // Descending by file name.
                return ((File) second).getName().compareTo(((File) first).getName());
            default:
                // Both lists must be non-empty, because Collections.max throws
                // NoSuchElementException on an empty collection. The two maxima are then ordered
                // by the items' own compareTo.
                return ((sorting.ListHolder.Item) Collections.max((List) first)).compareTo((sorting.ListHolder.Item) Collections.max((List) second));
        }
    }
}
