/*
 * Holds the coroutine scopes for speech work: a lazily built main-thread scope and a scope on one
 * background thread. Each scope has a handler that forwards uncaught exceptions as text to
 * errorFlow through emitError.
 */
package pdf.pdfreader.viewer.editor.free.tts

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object TTSCoroutineScope {
    val errorFlow by lazy { MutableSharedFlow<String>() }

    private val mainScopeLazy = lazy { CoroutineScope(Dispatchers.Main + MainCoroutineExceptionHandler()) }

    private var scope: CoroutineScope? = null
    private var dispatcher: ExecutorCoroutineDispatcher? = null

    fun getMainScope(): CoroutineScope = mainScopeLazy.value

    // Scope running on a single background thread, created on first use
    fun getScope(): CoroutineScope {
        // Built once on first call and then cached; its single-thread executor runs launched work
        // one at a time in submission order.
        return scope ?: synchronized(this) {
            val job = Job()
            val executorDispatcher = dispatcher ?: Executors.newSingleThreadExecutor().asCoroutineDispatcher().also {
                dispatcher = it
            }
            val context = executorDispatcher + job
            scope = CoroutineScope(context + IoCoroutineExceptionHandler())
            scope!!
        }
    }

    fun emitError(errorMsg: String) {
        // Emits from a fresh main-thread scope so callers need not suspend. With no collector
        // subscribed, the default shared flow drops the message; with collectors, emit waits until
        // each has received it.
        CoroutineScope(Dispatchers.Main).launch {
            errorFlow.emit(errorMsg)
        }
    }

    private class MainCoroutineExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorMsg = "Main Coroutine exception: ${exception.message}"
            emitError(errorMsg)
        }
    }
}
