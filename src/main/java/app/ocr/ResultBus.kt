package app.ocr

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Hands OCR result events (an upload failure of the preview, ...) from the screen that meets them to those that listen. */
object ResultBus {

    /** One event: the screen it comes from, and the result it reports. */
    data class Event(val source: String, val result: Any?)

    private val mutableEvents = MutableSharedFlow<Event>(extraBufferCapacity = 16)
    val events: SharedFlow<Event> get() = mutableEvents

    fun post(event: Event): Boolean = mutableEvents.tryEmit(event)
}
