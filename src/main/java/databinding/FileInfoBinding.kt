package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binds the AI chat's file row: the file's icon, name and size. */
class FileInfoBinding(
    @JvmField val rootView: View,
    @JvmField val iconImage: ImageView,
    @JvmField val nameText: TextView,
    @JvmField val sizeText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
