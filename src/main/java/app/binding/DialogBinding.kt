package app.binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of PromoDialog's layout that it keeps: the text and its two buttons. */
class DialogBinding(
    private val rootView: ConstraintLayout,
    @JvmField val textView: TextView,
    @JvmField val firstButton: TextView,
    @JvmField val secondButton: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
