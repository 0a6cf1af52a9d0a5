package binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView

/** ProgressDialog2's sheet: its message, the progress shown while the action runs, cancel and confirm. */
class ProgressDialog2Binding(
    private val rootView: ConstraintLayout,
    val messageText: TextView,
    val progressView: ProgressView,
    val cancelButton: TextView,
    val confirmButton: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
