/*
 * Relays guide and inquiry completion as one-shot events on a shared flow, and holds a
 * guideFinished flag that callers set themselves.
 */
package pdf.pdfreader.viewer.editor.free.feature.guide.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.GuideEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class UserGuideViewModel: ViewModel() {
    val events = MutableSharedFlow<GuideEvent>()
    val eventFlow = events

    var guideFinished = false

    /**
     * Events emitted while nothing collects are dropped, since the flow keeps no replay.
     */
    fun sendGuideFinishEvent() {
        viewModelScope.launch {
            events.emit(GuideEvent.GuideFinishEvent)
        }
    }

    fun sendInquiryFinishEvent() {
        viewModelScope.launch {
            events.emit(GuideEvent.InquiryFinishEvent)
        }
    }
}
