package folderscan

import app.db2.FileTypeChecker
import java.io.File

/** Counts what a folder holds for the folder list. */
object FolderScanner {
    /** The folder's direct subfolders (hidden ones left out) and its documents that open, as a pair. */
    @JvmStatic
    fun countChildren(folder: File): Pair<Int, Int> {
        var folders = 0
        var files = 0
        folder.listFiles()?.forEach { child ->
            if (child.isDirectory) {
                if (!child.isHidden) folders++
            } else if (FileTypeChecker.isValidFile(child)) {
                files++
            }
        }
        return Pair(folders, files)
    }
}
