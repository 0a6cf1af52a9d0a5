package pdf.pdfreader.viewer.editor.free.utils.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Observing a screen's events while it lives. */
object ObserverExtensions {
    /** Hands each value of [event] to [callback] while [owner] is at least started. */
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, event: LiveData<T>, callback: EventCallback) {
        event.observe(owner) { callback.onEvent(it) }
    }

    /** Hands each value of [flow] to [callback] while [owner] is at least started (a state flow's list). */
    @JvmStatic
    fun <T> observeSafely(owner: LifecycleOwner, flow: Flow<T>, callback: EventCallback) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { callback.onEvent(it) }
            }
        }
    }
}
