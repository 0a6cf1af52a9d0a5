package app.ads

import functions.ActionCallback
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/** The program's deferred values, told apart by kind: 7 gives the application context. */
class ContextFactory<T>(val kind: Int) : ActionCallback<T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        7 -> ReaderPdfApplication.appContext() as T
        else -> throw IllegalArgumentException("ContextFactory has no kind $kind")
    }
}
