package pdf.pdfreader.viewer.editor.free.utils.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observing a screen's events while it lives. */
object ObserverExtensions {
    /** Hands each value of [event] to [callback] while [owner] is at least started. */
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, event: LiveData<T>, callback: EventCallback) {
        event.observe(owner) { callback.onEvent(it) }
    }
}
