package app.ads2

import java.io.File
import java.io.FileFilter

/** The temporary files left beside the program's cache folders. */
class CacheFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.isFile && file.name.endsWith(".tmp")
}
