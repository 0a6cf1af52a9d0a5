package app.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of FaqContactDialog's layout that it fills. */
class FaqDialogBinding(
    private val rootView: ConstraintLayout,
    @JvmField val message: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val icon: ImageView,
    @JvmField val secondaryButton: TextView,
    @JvmField val primaryButton: TextView,
    @JvmField val title: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
