/*
 * Encrypts a PDF with a password into a new file in PdfFileHelper.folderPath and reports the
 * outcome through a ViewModelCallback. Checking the input and calling onStart happen on the
 * caller's thread. Reading the source and writing the copy happen on the diskIO executor. Every
 * outcome reaches onFinish on the main thread, with the output File on success or null on failure.
 * The EncryptPdfListener handed to createPdf holds a fresh AtomicBoolean, so only the first engine
 * event is passed on to the callback.
 */
package pdf.pdfreader.viewer.editor.free.utils

import android.text.TextUtils
import app.crash.AppLogger
import app.pdfreader.bridge.helpers.AttributionCallback
import app.ads2.ViewModelCallback
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.observer.PathFilter

object PrintUtil {
    @JvmStatic
    fun encryptPDF(inPath: File, password: String?, listener: ViewModelCallback) {
        // A missing source or a null or empty password ends the call at once with onFinish(null),
        // and onStart is never called.
        if (!inPath.exists() || TextUtils.isEmpty(password)) {
            listener.onFinish(null)
            AttributionCallback.reportError("JHJZbiEgA242cgx0NSATaThlFW4NdEdmBHU8ZA==", "orhukR4M", AppLogger.getInstance())
            return
        }
        // onStart runs before the task is queued, so the caller sees the start before any
        // onFinish, which is always posted later.
        listener.onStart()
        // ReaderTask's kind 2 (the encryption on the disk thread), copied as it stands there.
        val task = Runnable {
            val owner: Any? = inPath
            val value: Any? = password
            val data: Any? = listener
            val password = value as String?
            val viewModelCallback = data as ViewModelCallback
            val targetFolderPath = PdfFileHelper.folderPath
            // The name comes from an md5 of the source's absolute path, so encrypting the same
            // file again targets the same output, and the old copy is deleted first.
            val encryptedName = PdfFileHelper.md5((owner as File).getAbsolutePath()) + ".pdf"
            val encryptedFile = File(targetFolderPath, encryptedName)
            if (encryptedFile.exists()) {
                encryptedFile.delete()
            }

            // A failure to create the file is only printed, and createPdf is still attempted with
            // that path.
            try {
                encryptedFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val isPdfWithoutPwd: kotlin.String?
            var reader: ReaderPDFCore? = null

            try {
                AppLogger.getInstance()
                val tag = kotlin.collections.i_2.k("R3I7biIgPm5gcg50VyBVcjRhHGVQYz9yZQ==", "Ax7RVQzM")
                AppLogger.log(tag)
                reader = ReaderPDFCore(ReaderPdfApplication.getAppContext(), (owner as File).absolutePath)
                // The value from getFormatPassword is later passed to createPdf as its third
                // argument, and the reader is destroyed at once because nothing else in it is
                // used.
                isPdfWithoutPwd = reader.getFormatPassword(password)
                reader.onDestroy()
            } catch (pdfException: Exception) {
                AppLogger.getInstance()
                val tag = kotlin.collections.i_2.k("KHIEbiwgN24jcjp0ESAmcjBhImUSYyJyCiAHYQVs", "oalUOJtu")
                AppLogger.log(tag)
                pdfException.printStackTrace()
                reader?.onDestroy()
                val appExecutors = AppExecutors.getInstance()
                appExecutors.mainThread.execute { viewModelCallback.onFinish(null) }
                return@Runnable
            }


            // A new flag for each run keeps events from an earlier run from blocking this one.
            val cancelBool = AtomicBoolean(false)
            val encryptPdfListener = EncryptPdfListener(cancelBool, viewModelCallback)
            // The source path is registered with PathFilter's ignored paths before createPdf
            // writes the output.
            PathFilter.addIgnoredPaths((owner as File).absolutePath)

            // A result above 0 posts the output file, otherwise the failure (null), both on the
            // main thread (the copied task named the failure's runnable ActivityRunnable code 11,
            // a class not in the first commit; it tells the callback as the read failure above).
            if (
                ReaderPDFCore.createPdf(
                    (owner as File).absolutePath,
                    encryptedFile.absolutePath,
                    isPdfWithoutPwd,
                    false,
                    encryptPdfListener
                ) > 0
            ) {
                AppExecutors.getInstance().mainThread.execute { viewModelCallback.onFinish(encryptedFile) }

            } else {
                AppLogger.getInstance()
                val tag = kotlin.collections.i_2.k("JHJZbiEgA242cgx0NSAQeDFjQHQHIAFhM2w=", "znf8ZCYW")
                AppLogger.log(tag)
                val appExecutors2 = AppExecutors.getInstance()
                appExecutors2.mainThread.execute { viewModelCallback.onFinish(null) }
            }
        }
        // All of the file work above runs off the caller's thread on the diskIO executor.
        AppExecutors.getInstance().diskIO.execute(task)
    }
}
