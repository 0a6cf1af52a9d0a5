package fileio

import java.io.File

/** File copies of the tools (a processed copy written back over its source). */
object FileUtils {
    /** Copies [source] to [target]; an existing target is replaced only when [overwrite]. */
    @JvmStatic
    fun copyFile(source: File, target: File, overwrite: Boolean) {
        source.copyTo(target, overwrite)
    }
}
