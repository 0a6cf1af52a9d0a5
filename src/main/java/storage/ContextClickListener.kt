package storage

import java.io.File

/** Counts of what a folder holds, as its row stores them. */
object ContextClickListener {
    /** The sub-folders and the files directly in [dir]. */
    @JvmStatic
    fun countChildren(dir: File): Pair<Int, Int> {
        val children = dir.listFiles() ?: return Pair(0, 0)
        return Pair(children.count { it.isDirectory }, children.count { it.isFile })
    }
}
