@file:JvmName("ReaderDirExKt")

package pdf.pdfreader.viewer.editor.free.feature.folder.utils

import java.io.File
import java.util.Locale
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity

// Path helpers of the folder screens. Paths compare without case and without a trailing
// separator, as the file observers and the folder rows store them.

/** The path without a trailing separator. */
@JvmName("normalizePathOf")
fun normalizePath(path: String?): String = (path ?: "").normalizePath()

fun String.normalizePath(): String = if (length > 1) trimEnd(File.separatorChar) else this

fun normalizeDirPath(path: String): String = path.normalizePath()

@JvmName("normalizeDirPathOf")
fun String.normalizeDirPath(): String = normalizePath()

fun normalizeDir(path: String): String = path.normalizePath()

fun normalizedPath(path: String): String = path.normalizePath()

private fun key(path: String): String = path.normalizePath().lowercase(Locale.ROOT)

/** Whether [path] lies inside [dir] (at any depth, not [dir] itself). */
fun isChildPath(path: String, dir: String): Boolean = key(path).startsWith(key(dir) + File.separator)

fun isChildOf(path: String?, dir: String?): Boolean = path != null && dir != null && isChildPath(path, dir)

fun isSubDirectory(path: String, dir: String): Boolean = isChildPath(path, dir)

/** Whether this path lies inside [dir]. */
fun String?.isInDir(dir: String): Boolean = this != null && isChildPath(this, dir)

/** Whether this path is [dir] or lies inside it. */
fun String.isSubPath(dir: String): Boolean = key(this) == key(dir) || isChildPath(this, dir)

fun String.matchesPath(other: String): Boolean = isSubPath(other)

/** Whether this folder contains [path]. */
fun String.isAncestorDir(path: String): Boolean = isChildPath(path, this)

fun getParentPath(path: String?): String = File(path ?: "").parent ?: ""

fun String.parentDirPath(): String = getParentPath(this)

fun String.dirName(): String = getParentPath(this)

fun parentFolderOf(path: String?): String = getParentPath(path)

/** The path a new file or folder gets: this one, or with " (n)" added until nothing stands there. */
fun String.resolveTargetPath(isDirectory: Boolean): String {
    val file = File(this)
    if (!file.exists()) return this
    val parent = file.parentFile
    val base = if (isDirectory) file.name else file.nameWithoutExtension
    val extension = if (isDirectory || file.extension.isEmpty()) "" else "." + file.extension
    var index = 1
    var candidate: File
    do {
        candidate = File(parent, "$base ($index)$extension")
        index++
    } while (candidate.exists())
    return candidate.path
}

@JvmName("resolveTargetPathOf")
fun resolveTargetPath(path: String, isDirectory: Boolean): String = path.resolveTargetPath(isDirectory)

fun String.resolveDirPath(isDirectory: Boolean): String = resolveTargetPath(isDirectory)

/** The row of an existing folder. */
fun File.createFolderEntity(): FolderEntity = FolderEntity().also {
    it.folderPath = absolutePath
    it.folderName = name
    it.parentPath = parent ?: ""
    it.createTime = lastModified()
    it.lastModified = lastModified()
    val children = listFiles()
    it.childFolderSize = children?.count { child -> child.isDirectory } ?: 0
    it.childFileSize = children?.count { child -> child.isFile } ?: 0
}

fun toFolderEntity(file: File): FolderEntity = file.createFolderEntity()

/** Makes the folder [folderName] in [parentPath]; its row, or null when it can't be made. */
fun createFolderEntity(parentPath: String, folderName: String): FolderEntity? {
    val folder = File(parentPath, folderName)
    if (folder.exists() || !folder.mkdirs()) return null
    return folder.createFolderEntity()
}

fun FolderEntity?.resolveName(): String? = this?.folderName
