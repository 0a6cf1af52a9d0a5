/*
 * Sums byte sizes recursively: a file's own length, or a directory's total over all its
 * descendants.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner

import java.io.File

object FileSizeUtils {

    fun computeSize(file: File): Long {
        return when {
            file.isFile -> file.length()
            file.isDirectory -> {
                var totalSize = 0L
                // A null listing, such as from an unreadable directory, adds nothing, so that
                // subtree counts as zero.
                file.listFiles()?.forEach { child ->
                    totalSize += computeSize(child)
                }
                totalSize
            }
            else -> 0L
        }
    }
}
