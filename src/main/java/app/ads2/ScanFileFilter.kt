package app.ads2

import java.io.File
import java.io.FileFilter
import app.db2.FileTypeChecker

/** What the storage scan looks at in a folder: its subfolders and the documents it can open. */
class ScanFileFilter : FileFilter {
    override fun accept(file: File): Boolean =
        file.isDirectory || FileTypeChecker.isPdfFile(file) || FileTypeChecker.isWordFile(file) ||
            FileTypeChecker.isExcelFile(file) || FileTypeChecker.isPptFile(file)
}
