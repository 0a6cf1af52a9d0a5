package app.ads2

import java.io.File
import java.io.FileFilter

/** Accepts the files that bear [file]'s name, case aside (a demo file already copied under it). */
class SameNameFilter(private val file: File) : FileFilter {
    override fun accept(other: File): Boolean = other.isFile && other.name.equals(file.name, ignoreCase = true)
}
