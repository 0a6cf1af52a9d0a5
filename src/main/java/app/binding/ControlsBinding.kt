package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binds layout_guide's layout_controls: the done button and the two page tabs with their arrows. */
class ControlsBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val tvDone: AppCompatTextView,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val ivLeftArrow: ImageView,
    @JvmField val ivRightArrow: ImageView,
    @JvmField val tvLeftTab: AppCompatTextView,
    @JvmField val tvRightTab: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
