package pdf.pdfreader.viewer.editor.free.utils

import lib.zj.pdfeditor.PDFListener
import tasks.PdfEventTask
import app.ads2.ViewModelCallback
import java.util.concurrent.atomic.AtomicBoolean

class EncryptPdfListener(
    private val done: AtomicBoolean,
    private val callback: ViewModelCallback
) : PDFListener {

    // Only the first event is handled; it is forwarded on the main thread after a short delay.
    override fun onPdfEvent(eventType: Int, arg1: Int, arg2: Any?) {
        if (!done.get()) {
            done.set(true)
            val mainThread = AppExecutors.getInstance().mainThread
            val task = PdfEventTask(done, callback, eventType, arg1)
            mainThread.handler.postDelayed(task, 100)
        }
    }
}
