package pdf.pdfreader.viewer.editor.free.feature.folder.utils

import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager

/** Whether the path lies in the program's own documents folder. */
fun isReaderDirPath(path: String?): Boolean = isChildOf(path, MediaFileManager.getPrimaryDirPath())

fun isFolderPath(path: String?): Boolean = isReaderDirPath(path)

/** The folder of the program's documents folder that holds this path. */
fun String.getReaderDirPath(): String = parentDirPath()
