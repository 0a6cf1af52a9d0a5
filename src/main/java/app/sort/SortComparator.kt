/*
 * Orders `TextRange` values by start, ascending, in mode 0, and `FolderEntity` values by
 * upper-cased name, descending (Z before A), in any other mode.
 */
package app.sort

import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity

class SortComparator(val mode: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (mode) {
        0 -> {
            val first = (a as TextRange).start
            val second = (b as TextRange).start
            if (first < second) -1 else if (first > second) 1 else 0
        }
        else -> {
            (b as FolderEntity).folderName.uppercase()
                .compareTo((a as FolderEntity).folderName.uppercase())
        }
    }
}
