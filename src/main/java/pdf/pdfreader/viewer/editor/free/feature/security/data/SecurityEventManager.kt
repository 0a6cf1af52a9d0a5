package pdf.pdfreader.viewer.editor.free.feature.security.data

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/**
 * Tells the screens that the app security (questions and the password record) was set up, or that
 * a document's password was set or reset, so lists and dialogs take the new state of the row.
 */
class SecurityEventManager {
    enum class SecurityEventType {
        SECURITY_SETUP_SUCCESS,
        SECURITY_PWD_SETUP_SUCCESS,
        SECURITY_PWD_RESET_SUCCESS,
    }

    data class SecurityEvent(val type: SecurityEventType, val entity: PdfPreviewEntity?)

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        private val flow = MutableSharedFlow<SecurityEvent>(extraBufferCapacity = 16)

        @JvmStatic
        val events: SharedFlow<SecurityEvent> = flow

        /** The last event, for observers bound to a lifecycle. */
        @JvmStatic
        val resetEvent = MutableLiveData<SecurityEvent>()

        @JvmStatic
        fun post(event: SecurityEvent) {
            flow.tryEmit(event)
            resetEvent.postValue(event)
        }

        /** Calls [callback] with each later event on the main thread until the job is cancelled. */
        @JvmStatic
        fun subscribe(callback: (SecurityEvent) -> Any?): Job = scope.launch {
            flow.collect { callback(it) }
        }
    }
}
