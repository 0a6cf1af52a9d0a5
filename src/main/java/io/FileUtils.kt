package io

import java.io.File

object FileUtils {
    /** Makes [dir] a folder: a plain file in its place is deleted, and missing folders are created. */
    @JvmStatic
    fun prepareDir(dir: File) {
        if (dir.isFile) dir.delete()
        if (!dir.exists()) dir.mkdirs()
    }
}
