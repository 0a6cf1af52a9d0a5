package pdf.pdfreader.viewer.editor.free.ui.feature.debug

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.PinShortcutResultHelper
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.ShortcutRationaleHelper

/**
 * State of the debug screen: whether its notify overlay and its bottom sheet are shown. The
 * screen writes false back when the user dismisses either.
 */
class ReaderDebugViewModel : ViewModel() {
    var pinShortcutHelper: PinShortcutResultHelper? = null

    /** The rationale state the widget dialog of the debug page works with. */
    val shortcutHelperState = MutableStateFlow(ShortcutRationaleHelper())

    val notifyState = MutableStateFlow(false)
    val showNotify: StateFlow<Boolean> = notifyState

    val bottomSheetState = MutableStateFlow(false)
    val showBottomSheet: StateFlow<Boolean> = bottomSheetState

    /** The notify button shows the overlay; back (or a later false) hides it again. */
    fun onNotifyClick() {
        notifyState.value = true
    }
}
