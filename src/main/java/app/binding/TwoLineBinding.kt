package app.binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The two tappable lines of TwoButtonSheet's layout. */
class TwoLineBinding(
    private val rootView: ConstraintLayout,
    @JvmField val firstLine: TextView,
    @JvmField val secondLine: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
