package app.util2

import convert.ConvertEntry
import app.ordering.AppUtils
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import upgrade.data.UpdateItem

class SortComparator(
    private val mode: Int
) : Comparator<Any> {
    override fun compare(left: Any, right: Any): Int = when (mode) {
        0 -> AppUtils.compareNullable((left as UpdateItem).itemId, (right as UpdateItem).itemId)
        1 -> AppUtils.compareNullable((left as ConvertEntry).key, (right as ConvertEntry).key)
        else -> AppUtils.compareNullable(
            (right as FolderEntity).lastModified,
            (left as FolderEntity).lastModified
        )
    }
}
