/*
 * File helpers for page thumbnails stored as <id>.png in a caller-given directory, plus randomly
 * named scratch directories. saveBitmap writes through a temporary <id>_writing.png that is
 * renamed when done. thumbnailExists treats either name as present, so a thumbnail being written
 * is not started again.
 */
package thumbnail

import android.graphics.Bitmap
import android.os.StatFs
import android.text.TextUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

object ThumbnailFiles {
    /**
     * Deletes files bottom-up but leaves every directory in place, the root included; null or
     * missing paths do nothing.
     */
    fun deleteRecursively(path: String?) {
        path?.run {
            val file = File(this)
            if (file.exists()) {
                file.walk(FileWalkDirection.BOTTOM_UP).forEach {
                    if (it.isFile) it.delete()
                }
            }
        }
    }

    @JvmStatic
    fun deleteFileOrDir(path: String?) {
        path?.run {
            val file = File(this)
            if (file.exists()) {
                file.deleteRecursively()
            }
        }
    }

    @JvmStatic
    fun deleteThumbnail(id: Int, parentPath: String) {
        val file = File(parentPath, "$id.png")
        if (file.exists()) {
            file.delete()
        }
    }

    @JvmStatic
    fun thumbnailExists(id: Int, parentPath: String): Boolean {
        val file = File(parentPath, "$id.png")
        val fileWriting = File(parentPath, "${id}_writing.png")
        return file.exists() || fileWriting.exists()
    }

    fun createUniqueDir(activity: BasePdfActivity?, fileName: String): String {
        val subDirPath = PdfFileHelper.getSubDirPath(activity, i_2.k("", ""))
        // Each call makes a fresh UUID-named directory, and the path is returned whether or not
        // mkdirs succeeds.
        val uniqueDur = File(subDirPath, UUID.randomUUID().toString())
        if (!uniqueDur.exists()) {
            uniqueDur.mkdirs()
        }

        return uniqueDur.absolutePath
    }
    
    @JvmStatic
    fun saveBitmap(parentPath: String, bitmap: Bitmap, id: Int) {
        // Empty paths and recycled bitmaps are skipped without writing.
        if (!TextUtils.isEmpty(parentPath) && !bitmap.isRecycled) {
            try {
                val statFs = StatFs(parentPath)
                // Space is counted in decimal megabytes. For example, 4096-byte blocks times
                // 20,000 free blocks gives 81,920,000 bytes, which is 81.92 MB, under 100, so
                // nothing is written. If StatFs throws, the check is skipped and the write
                // proceeds.
                val bytesAvailable = statFs.blockSizeLong * statFs.availableBlocksLong
                val megAvailable = bytesAvailable / 1000F / 1000F
                if (megAvailable < 100f) {
                    return
                }
            } catch (_: Throwable) {
            }
            
            var fileOutputStream: FileOutputStream? = null
            val file = File(parentPath, "$id.png")
            val preFile = File(parentPath, "${id}_writing.png")
            // If either the final or the temporary file exists, nothing is written, so a repeated
            // call never overwrites.
            if (!preFile.exists() && !file.exists()) {
                try {
                    fileOutputStream = FileOutputStream(preFile)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        fileOutputStream?.flush()
                        fileOutputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    try {
                        // The stream is flushed and closed before the rename, so the final name
                        // appears only after the PNG bytes are written.
                        preFile.renameTo(file)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
