package app.binding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/** The views of the new-function dialog (layout_dialog_new_function_update) that InfoDialog binds. */
class DelayedRunnable(
    private val root: NestedScrollView,
    val startBtn: AppCompatImageView,
    val title3: TextView,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = root
}
