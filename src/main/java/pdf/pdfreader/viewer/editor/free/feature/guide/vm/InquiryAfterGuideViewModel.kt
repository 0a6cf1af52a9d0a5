/*
 * Drives a two-page inquiry guide, a role page followed by a feature page. The current page type
 * is stored in the SavedStateHandle and mirrored in guideType, so a recreated ViewModel reads it
 * back at construction. createRoleFragment starts the sequence, and hasNextPage reports whether
 * the role page is current. nextPageFragment then advances to the feature page. Back clicks are
 * relayed to collectors as events on a shared flow.
 */
package pdf.pdfreader.viewer.editor.free.feature.guide.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.InquiryEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.collections.i_2
import model.InquiryPageState
import pdf.pdfreader.viewer.editor.free.feature.guide.data.InquiryAfterGuideType
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.fragment.inquiry.InquiryAfterGuidePageFragment
import app.settings.AdFrequencyLimiter
import java.util.Locale

class InquiryAfterGuideViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {
    val events = MutableSharedFlow<InquiryEvent>()
    val eventFlow = events

    val firstLiveData = savedStateHandle.getLiveData<Set<Int>>(i_2.k("", ""))
    val secondLiveData = savedStateHandle.getLiveData<Set<Int>>(i_2.k("", ""))

    /**
     * True only on the feature page while AdFrequencyLimiter.launchCount is zero; on the role page
     * or with a null type it is false.
     */
    val shouldShowFeatureGuide: Boolean
        get() = guideType == InquiryAfterGuideType.FEATURE && AdFrequencyLimiter.launchCount == 0

    var locale: Locale? = null

    var primaryResult: InquiryPageState? = null
    var secondaryResult: InquiryPageState? = null

    /**
     * Null until createRoleFragment or nextPageFragment has stored a type in the handle.
     */
    var guideType: InquiryAfterGuideType? =
        savedStateHandle.get<InquiryAfterGuideType>(i_2.k("", ""))

    // Resets the session counter and switches the saved guide type to ROLE.
    fun createRoleFragment(): InquiryAfterGuidePageFragment {
        AdFrequencyLimiter.sessionCount = 0
        val guideType2: InquiryAfterGuideType = InquiryAfterGuideType.ROLE
        savedStateHandle[i_2.k("", "")] = guideType2
        guideType = guideType2
        return InquiryAfterGuidePageFragment.newInstance(guideType2)
    }

    /** The role page is followed by the feature page, which is the last. */
    fun hasNextPage(): Boolean = guideType == InquiryAfterGuideType.ROLE

    /** Moves on to the feature page and gives it. */
    fun nextPageFragment(): InquiryAfterGuidePageFragment {
        val next = InquiryAfterGuideType.FEATURE
        savedStateHandle[i_2.k("", "")] = next
        guideType = next
        return InquiryAfterGuidePageFragment.newInstance(next)
    }

    /**
     * Emits inside viewModelScope because emit suspends; the flow has no replay, so a collector
     * that subscribes later never sees this click.
     */
    fun sendPreviousEvent(){
        viewModelScope.launch {
            events.emit(InquiryEvent.PreviousClick)
        }
    }
}
