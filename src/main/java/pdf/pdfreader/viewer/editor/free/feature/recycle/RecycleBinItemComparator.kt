/*
 * Orders recycle-bin items so that those with groupFlag 1 come before all others. Within each
 * group, items are sorted by modifiedTime, newest first when direction is 0 and oldest first for
 * any other direction.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle

import java.util.Comparator
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinSortOrder

class RecycleBinItemComparator(private val sortConfig: RecycleBinSortOrder) :
    Comparator<RecycleBinItem?> {

    override fun compare(
        item1: RecycleBinItem?,
        item2: RecycleBinItem?,
    ): Int {
        if (item1 == null || item2 == null) {
            // A null item sorts before a non-null one.
            return if (item1 == null) -1 else 1
        }

        val item1IsDivider = item1.groupFlag == 1
        val item2IsDivider = item2.groupFlag == 1

        return if (item1IsDivider == item2IsDivider) {
            if (sortConfig.direction == 0) {
                // With times 200 and 100 and direction 0, this returns a negative value, so the
                // item at 200 comes first.
                item2.modifiedTime.compareTo(item1.modifiedTime)
            } else {
                item1.modifiedTime.compareTo(item2.modifiedTime)
            }
        } else {
            if (item1IsDivider) -1 else 1
        }
    }
}
