/*
 * Coroutine exception handler for the background scope: it turns any uncaught failure into a
 * prefixed message and forwards it to the shared error flow.
 */
package pdf.pdfreader.viewer.editor.free.tts

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class IoCoroutineExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable){
        val errorMsg = "IO Coroutine exception: ${exception.message}"
        TTSCoroutineScope.emitError(errorMsg)
    }
}
