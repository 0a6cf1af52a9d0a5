/*
 * Compares two values with one of five rules picked by kind. The rules are: rect top edges in
 * ascending order, lists by their first element as a SortableItem, samples by index,
 * InstrumentData by field g in descending order with null first, and previews by recentDate in
 * descending order. Each rule casts its inputs, so mixing types in one sort fails with a
 * ClassCastException.
 */
package app.callbacks2

import android.graphics.RectF
import app.dispatch.SortableItem
import com.facebook.internal.instrument.InstrumentData
import media.transfer.WeightedPercentileTracker
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

class SortComparator (private val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> {
                val a = o1 as RectF
                val b = o2 as RectF
                // Only top is compared, so rects with equal tops count as equal whatever their
                // left edges.
                a.top.compareTo(b.top)
            }
            1 -> {

                val a = o1 as List<*>
                val b = o2 as List<*>

                a[0] as SortableItem compareTo b[0] as SortableItem
            }
            2 -> {

                val a = o1 as WeightedPercentileTracker.Sample
                val b = o2 as WeightedPercentileTracker.Sample
                return a.index - b.index
            }
            3 -> {
                val a = o1 as InstrumentData
                val b = o2 as InstrumentData

                // Newest first; entries without a timestamp go first
                val ga = a.g
                val gb = b.g
                // Example: ga 5 and gb 9 give 9 compareTo 5, which is positive, so a sorts after
                // b. A null ga always returns -1, putting a first.
                if (ga != null) (if (gb != null) gb compareTo ga else 1) else -1
            }
            else -> {
                val m1 = o1 as PdfPreviewEntity?
                val m2 = o2 as PdfPreviewEntity?
                if (m1 != null && m2 != null) {
                    m2.recentDate compareTo m1.recentDate
                } else 0
            }
        }
    }
}
