/*
 * Comparator whose mode chooses what is compared: UpdateItemA by id, map entries by key, or
 * FolderEntity by lastModified, each through AppUtils.compareNullable.
 */
package app.util2

import app.ordering.AppUtils
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import upgrade.data.UpdateItemA

@Suppress("UNCHECKED_CAST")
class SortComparator(
    private val mode: Int
) : Comparator<Any> {
    /**
     * Modes 0 and 1 pass left then right. Any other mode swaps the arguments, which reverses
     * compareNullable's order for lastModified.
     */
    override fun compare(left: Any, right: Any): Int = when (mode) {
        0 -> AppUtils.compareNullable((left as UpdateItemA).id as Comparable<Any?>, (right as UpdateItemA).id as Comparable<Any?>)
        1 -> AppUtils.compareNullable((left as Map.Entry<*, *>).key as Comparable<Any?>?, (right as Map.Entry<*, *>).key as Comparable<Any?>?)
        else -> AppUtils.compareNullable(
            (right as FolderEntity).lastModified as Comparable<Any?>,
            (left as FolderEntity).lastModified as Comparable<Any?>
        )
    }
}
