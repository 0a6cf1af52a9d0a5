package pdf.pdfreader.viewer.editor.free.feature.recycle

import java.util.Comparator
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinSortOrder

class RecycleBinItemComparator(private val sortConfig: RecycleBinSortOrder) :
    Comparator<RecycleBinItem?> {

    override fun compare(
        i1: RecycleBinItem?,
        i2: RecycleBinItem?,
    ): Int {
        if (i1 == null || i2 == null) {
            return if (i1 == null) -1 else 1
        }

        val item1IsDivider = i1.groupFlag == 1
        val item2IsDivider = i2.groupFlag == 1

        return if (item1IsDivider == item2IsDivider) {
            if (sortConfig.direction == 0) {
                i2.modifiedTime.compareTo(i1.modifiedTime)
            } else {
                i1.modifiedTime.compareTo(i2.modifiedTime)
            }
        } else {
            if (item1IsDivider) -1 else 1
        }
    }
}
