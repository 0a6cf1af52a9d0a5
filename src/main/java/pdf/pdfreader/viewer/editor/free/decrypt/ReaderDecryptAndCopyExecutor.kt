package pdf.pdfreader.viewer.editor.free.decrypt

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.telnonix.DecryptCallback
import java.io.File
import kotlin.jvm.internal.Ref
import lib.zj.pdfeditor.PDFListener
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.observer.PathFilter
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

/**
 * Copies a batch of password-protected PDFs, one after another, into unlocked copies in the
 * program's folder. The work loop ([runLoop]) runs on a worker thread and handles the
 * container at [currentIndex]; while [paused] it waits, and a wrong password pauses it and asks
 * [callback] for the password. Results and errors reach [callback] on the main thread.
 */
class ReaderDecryptAndCopyExecutor(
    @JvmField val context: Context,
    @JvmField val callback: DecryptCallback
) : PDFListener {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** The documents of the running batch, in the order they are copied. */
    @JvmField
    val containers = ArrayList<DecryptContainer>()

    /** The copies made so far, each with its new path and password. */
    @JvmField
    val results = ArrayList<DecryptContainer>()

    @Volatile
    @JvmField
    var currentIndex = 0

    @Volatile
    @JvmField
    var paused = false

    @Volatile
    @JvmField
    var cancelled = false

    @Volatile
    @JvmField
    var isExecuting = false

    /** True while a password is being handed in: the work loop waits until it is. */
    var isUpdatingPassword: Boolean
        get() = paused
        set(value) {
            paused = value
        }

    /** Starts copying [list] from its first document; does nothing while a batch runs. */
    fun decryptAndCopy(list: List<DecryptContainer>) {
        if (isExecuting) return
        containers.clear()
        containers.addAll(list)
        results.clear()
        currentIndex = 0
        paused = false
        cancelled = false
        isExecuting = true
        callback.showDialog()
        AppExecutors.getInstance().workerExecutor.execute { runLoop() }
    }

    /** The work loop (it was kind 19 of app.ui.TaskRunner, which only this class started). */
    private fun runLoop() {
        val helper = this
        // Runs until cancelled or until currentIndex leaves the bounds of containers, so
        // an empty list exits at once. The loop never changes currentIndex itself, so it
        // keeps handling the same entry until another path moves the index, pauses the
        // work or cancels it.
        while (!helper.cancelled) {
            val totalFiles = helper.containers.size
            if (helper.currentIndex < 0 || helper.currentIndex >= totalFiles) break
            if (!helper.paused) {
                try {
                    // The document about to be copied is shown as the progress.
                    helper.handler.post { callback.onProgress(currentIndex, containers.size) }
                    val file = helper.containers[helper.currentIndex]
                    val dir = PdfFileHelper.folderPath
                    val newFile = File(dir + File.separator + file.pdfPreviewEntity.name + ".pdf")
                    // An existing file at the target path is replaced. The path is the
                    // entity name plus ".pdf" inside the folder from getFolderPath.
                    if (newFile.exists()) {
                        newFile.delete()
                    }
                    newFile.createNewFile()
                    // Held in a shared reference because the success callback receives it
                    val password = Ref.ObjectRef<String?>()
                    password.element = file.password
                    try {
                        val pdfCore = ReaderPDFCore(helper.context, file.pdfPreviewEntity.path)
                        val isAuthenticated = pdfCore.authenticatePassword(password.element)
                        if (!isAuthenticated) {
                            helper.paused = true
                            helper.handler.post { decryptAndCopy() }
                            // The continue skips the sleep. The next pass sees paused and
                            // only waits.
                            continue
                        }
                        password.element = pdfCore.getFormatPassword(password.element)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        helper.cancelled = true
                        helper.handler.post { onError(e) }
                        continue
                    }
                    val sourcePath = file.pdfPreviewEntity.path
                    // The source path is registered as ignored before the copy is written.
                    PathFilter.addIgnoredPaths(sourcePath)
                    val createResult = ReaderPDFCore.createPdf(sourcePath, newFile.absolutePath, password.element, false, helper)
                    // Any result of zero or below is passed on as a failure code.
                    if (createResult > 0) {
                        helper.paused = true
                        helper.handler.post { onCopied(newFile, password.element, file) }
                    } else {
                        helper.handler.post { onCopyFailed(createResult) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    helper.handler.post { onError(e) }
                }
            }
            // Sleeps on the calling thread every pass, so this branch must not run on the
            // main thread. While paused, each pass does nothing but this 50 ms wait.
            Thread.sleep(50L)
        }
    }

    /** The password of the current document was wrong: asks the callback for it. */
    fun decryptAndCopy() {
        val container = containers.getOrNull(currentIndex) ?: return
        callback.onPasswordNeeded(container)
    }

    /** The current document was copied to [newFile]: records it and moves on, or finishes the batch. */
    fun onCopied(newFile: File, password: String?, container: DecryptContainer) {
        if (cancelled) return
        container.newPath = newFile.absolutePath
        container.password = password ?: ""
        results.add(container)
        currentIndex++
        paused = false
        callback.onProgress(currentIndex, containers.size)
        if (currentIndex >= containers.size) {
            cancelled = true
            isExecuting = false
            callback.onFinished(ArrayList(results))
        }
    }

    /** Copying the current document failed with the PDF core's result [code]. */
    fun onCopyFailed(code: Int) {
        onError(IllegalStateException("createPdf returned $code"))
    }

    /** Stops the batch and reports [error]. */
    fun onError(error: Exception) {
        handleError(error)
    }

    /** Stops the batch and reports [error] to the callback. */
    fun handleError(error: Throwable) {
        cancelled = true
        isExecuting = false
        callback.onError(error)
    }

    override fun onPdfEvent(done: Int, total: Int, obj: Any?) {
    }
}
