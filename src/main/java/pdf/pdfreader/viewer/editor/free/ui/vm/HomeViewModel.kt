package pdf.pdfreader.viewer.editor.free.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import state.TipState

/** The home screen's shared state: the tip of the current tab, set by the pages and read by the activity. */
class HomeViewModel : ViewModel() {
    @JvmField
    val tipStateSource = MutableLiveData<TipState>()

    @JvmField
    val tipState: LiveData<TipState> = tipStateSource
}
