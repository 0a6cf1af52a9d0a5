package pdf.pdfreader.viewer.editor.free.decrypt

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.telnonix.DecryptCallback
import app.ui.TaskRunner
import java.io.File
import lib.zj.pdfeditor.PDFListener
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors

/**
 * Copies a batch of password-protected PDFs, one after another, into unlocked copies in the
 * program's folder. The work loop (TaskRunner kind 19) runs on a worker thread and handles the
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
        AppExecutors.getInstance().workerExecutor.execute(TaskRunner(this, 19))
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
