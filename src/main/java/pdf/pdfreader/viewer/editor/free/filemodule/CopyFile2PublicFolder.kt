/*
 * Copies a local file into a public shared-storage folder and reports the result through a
 * FileModuleCallback. copyFile first works out the target folder and path. It then rejects a
 * missing source, an existing target or too little free space before it touches storage. On API
 * levels above 29 the target is created as a MediaStore entry and written through the content
 * resolver; on older levels it is written directly as a file. Bytes are streamed on Dispatchers.IO
 * and each listener call is switched to Dispatchers.Main; on cancellation the code calls
 * removeBlockedPath(path) instead of the listener.
 */
package pdf.pdfreader.viewer.editor.free.filemodule

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils

import logging.LogHelper

import app.ads2.CpuUsageMonitor
import app.ads2.MimeTypes

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import kotlin.collections.i_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import pdf.pdfreader.viewer.editor.free.observer.PathFilter
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

object CopyFile2PublicFolder {

    /**
     * Error codes passed to onError are: 1 for too little space or a plain IOException; 2 for a
     * missing source, no output stream, an OutOfMemoryError, any other Throwable or a failure
     * while closing; 3 for an existing target; and 4 for other exceptions or a copy that did not
     * complete. pages is only passed through to onSuccessWithPages. When isCopySuccessDeleteFile
     * is true, the source is deleted after a complete copy, so the call acts as a move.
     */
    suspend fun copyFile(
        oldFilePath: String,
        publicFolderName: String,
        childFolderName: String,
        targetFileName: String,
        listener: FileModuleCallback?,
        context: Context,
        isCopySuccessDeleteFile: Boolean,
        pages: Int
    ) {
        coroutineScope {
            val oldFile = File(oldFilePath)
            // Pictures targets sit under the public Pictures directory and all others under
            // MediaFileManager.getExternalStoragePath(); childFolderName is joined to either one
            // by concatStrings.
            val parentFolderPath: String = if (TextUtils.equals(
                    publicFolderName, MediaFileManager.picturesDirType
                )
            ) {
                MediaFileManager.getInstance()
                    .concatStrings(
                        Environment.getExternalStoragePublicDirectory(
                            MediaFileManager.picturesDirType
                        )
                            .toString() + File.separator,
                        childFolderName
                    )
            } else {
                MediaFileManager.getInstance().concatStrings(
                    MediaFileManager.getExternalStoragePath(),
                    childFolderName
                )
            }
            // For a parent folder ending in Scans and a targetFileName of a.pdf, path is that
            // folder, a separator, then a.pdf. The same path is used on both API branches for the
            // existence check, PathFilter, removeBlockedPath and the callbacks.
            val path = parentFolderPath + File.separator + targetFileName
            //源文件不存在
            if (!oldFile.exists()) {
                listener?.onError(
                    2,
                    FileNotFoundException(i_2.k("", ""))
                )
                return@coroutineScope
            }
            //目标文件存在
            if (PdfFileHelper.fileExists(path)) {
                listener?.onError(
                    3,
                    Exception(i_2.k("", ""))
                )
                return@coroutineScope
            }
            //空间不足
            if (storageMonitor == null) {
                storageMonitor = CpuUsageMonitor()
            }
            // The source length is compared with CpuUsageMonitor.getAvailableBytes(); the
            // 1000000000L value is used only when storageMonitor is null at this point.
            if ((if (storageMonitor != null) CpuUsageMonitor.getAvailableBytes() else 1000000000L) < oldFile.length()) {
                listener?.onError(
                    1,
                    Exception(i_2.k("", ""))
                )
                return@coroutineScope
            }

            // The three checks above run on the caller's dispatcher; folder creation and all
            // stream work run on IO.
            withContext(Dispatchers.IO) {
                val targetFolder = File(parentFolderPath)
                if (!targetFolder.exists()) {
                    // The pre-30 branch opens FileOutputStream on an absolute path inside this
                    // folder, so the folder has to exist by then.
                    targetFolder.mkdirs()
                }

                var outputStream: OutputStream? = null
                var inputStream: InputStream? = null
                var copied = false
                try {
                    // API 30 and above insert the file through MediaStore with a relative path of
                    // publicFolderName/childFolderName instead of opening it by absolute path.
                    if (Build.VERSION.SDK_INT > 29) {
                        val mFileExt = PdfFileHelper.getFileExtension(targetFileName)
                        val mediaMimeType = MimeTypes.getMimeTypeByName(mFileExt)
                        val contentResolver: ContentResolver = context.contentResolver
                        // The three keys receive the display name taken from path, the MIME type
                        // looked up from the extension, and the relative folder.
                        val contentValues = ContentValues().apply {
                            put(
                                i_2.k("", ""),
                                PdfFileHelper.getFileName(path)
                            )
                            put(i_2.k("", ""), mediaMimeType)
                            put(
                                i_2.k("", ""),
                                publicFolderName + File.separator + childFolderName
                            )
                        }
                        // Pictures go into the Images collection; any other folder uses the Files
                        // collection for the volume named below.
                        val resultUri: Uri? =
                            if (TextUtils.equals(publicFolderName, MediaFileManager.picturesDirType)) {
                                contentResolver.insert(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    contentValues
                                )
                            } else {
                                val contentUriExternal: Uri =
                                    MediaStore.Files.getContentUri(i_2.k("", ""))
                                contentResolver.insert(contentUriExternal, contentValues)
                            }
                        // A null insert result leaves outputStream null, which is reported further
                        // down as error 2 if the job is still active.
                        if (resultUri != null) {
                            // onSuccess fires before any byte is written; the final result arrives
                            // later through onSuccessWithPages or onError.
                            if (listener != null && isActive) {
                                PathFilter.addIgnoredPaths(path)
                                withContext(Dispatchers.Main) {
                                    listener.onSuccess(path)
                                }
                            }
                            outputStream = contentResolver.openOutputStream(resultUri)
                        }
                    } else {
                        if (listener != null && isActive) {
                            PathFilter.addIgnoredPaths(path)
                            withContext(Dispatchers.Main) {
                                listener.onSuccess(path)
                            }
                        }
                        outputStream = FileOutputStream(path)
                    }

                    if (outputStream != null) {
                        inputStream = FileInputStream(oldFile)
                        // Copies in 4096-byte chunks until read returns -1. Cancellation is
                        // checked before each write, so a cancelled job stops after at most one
                        // more read.
                        val readByte = ByteArray(4096)
                        var length: Int
                        while ((inputStream.read(readByte).also { length = it }) > 0) {
                            if (isActive) {
                                outputStream.write(readByte, 0, length)
                            } else {
                                removeBlockedPath(path)
                                break
                            }
                        }
                        // copied is true only if the job is still active after the loop. A
                        // cancelled copy therefore never deletes the source and never reports
                        // success.
                        copied = isActive
                    } else if (!isActive) {
                        removeBlockedPath(path)
                    } else {
                        withContext(Dispatchers.Main) {
                            listener?.onError(2, FileNotFoundException(i_2.k("", "")))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Only a plain IOException (not a subclass) removes the partial target file
                    if (e::class.java == IOException::class.java) {
                        try {
                            // Deleting through File(path) works on the absolute target path that
                            // both branches share.
                            val resultFile = File(path)
                            if (resultFile.exists()) {
                                resultFile.delete()
                            }
                        } catch (deleteError: Exception) {
                            deleteError.printStackTrace()
                        }
                        if (isActive) {
                            withContext(Dispatchers.Main) {
                                listener?.onError(1, e)
                            }
                        } else {
                            removeBlockedPath(path)
                        }
                    } else if (!isActive) {
                        removeBlockedPath(path)
                    } else {
                        withContext(Dispatchers.Main) {
                            listener?.onError(4, e)
                        }
                    }
                } catch (e: OutOfMemoryError) {
                    // An OutOfMemoryError is reported as code 2, with only its message wrapped in
                    // a new Exception.
                    e.printStackTrace()
                    if (!isActive) {
                        removeBlockedPath(path)
                    } else {
                        withContext(Dispatchers.Main) {
                            listener?.onError(2, Exception(e.message))
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    if (!isActive) {
                        removeBlockedPath(path)
                    } else {
                        withContext(Dispatchers.Main) {
                            listener?.onError(2, Exception(e.message))
                        }
                    }
                } finally {
                    // This block runs after success and after every catch. A failed copy that
                    // already reported an error therefore also reaches the onError(4) branch
                    // below, because copied is still false.
                    try {
                        if (outputStream != null) {
                            i_2.k("", "")
                            i_2.k("", "")
                            LogHelper.log()
                            outputStream.flush()
                            outputStream.close()
                        }
                        inputStream?.close()

                        // The source is deleted only after both streams are closed and only when
                        // the loop finished while the job was active.
                        if (isCopySuccessDeleteFile && copied && oldFile.exists()) {
                            oldFile.delete()
                        }

                        if (!isActive) {
                            removeBlockedPath(path)
                        } else if (copied && File(path).exists()) {
                            withContext(Dispatchers.Main) {
                                listener?.onSuccessWithPages(pages, path)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                listener?.onError(4, Exception(i_2.k("", "")))
                            }
                        }
                    } catch (e: Exception) {
                        // A failure while flushing or closing is reported as code 2, even if the
                        // copy loop finished.
                        e.printStackTrace()
                        if (isActive) {
                            withContext(Dispatchers.Main) {
                                listener?.onError(2, e)
                            }
                        } else {
                            removeBlockedPath(path)
                        }
                    }
                }
            }
        }
    }
}
