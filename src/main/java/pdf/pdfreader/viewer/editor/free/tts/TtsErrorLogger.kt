package pdf.pdfreader.viewer.editor.free.tts

import app.billing.layout.SwitchedInvoker
import java.util.concurrent.CancellationException
import kotlin.collections.i_2

/**
 * Shared error reporting for TTS operations.
 */
internal object TtsErrorLogger {

    val logTag: String = i_2.k("", "")

    /**
     * Reports the error for [tag].
     * @param tag Log prefix
     * @return `true` if [invoker] returns `true` or the error is a [CancellationException]
     */
    fun reportError(e: Exception, invoker: SwitchedInvoker, tag: String): Boolean {
        return if (invoker.invoke() as Boolean) {
            log(tag, i_2.k("", ""))
            true
        } else if (e is CancellationException) {
            log(tag, i_2.k(""
                , ""))
            true
        } else {
            log(tag, " error: ${e.message}")
            false
        }
    }

    /** Checks [tag] against [logTag]; [message] is not passed on. */
    fun log(tag: String, message: String) {
        tag.startsWith(logTag, false)
    }
}
