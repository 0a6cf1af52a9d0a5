package binding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The views of a row with an icon and a label (ai_item); [kind] tells which list made it. */
class AiItemBinding(
    @JvmField val kind: Int,
    private val rootView: View,
    @JvmField val label: View,
    @JvmField val icon: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
