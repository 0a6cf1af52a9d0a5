package tasks

import app.ads2.ViewModelCallback
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The first event of the PDF core while a password copy is written (EncryptPdfListener hands on
 * only that one, on the main thread): the callback hears that the work started, then the event's
 * count (done, total). The start is what shows the progress dialog (ProgressDialogListener); no
 * other code tells it. [done] is the listener's flag, already set.
 */
class PdfEventTask(
    val done: AtomicBoolean,
    val callback: ViewModelCallback,
    val eventType: Int,
    val arg1: Int
) : Runnable {
    override fun run() {
        callback.onStart()
        callback.onProgress(eventType, arg1)
    }
}
