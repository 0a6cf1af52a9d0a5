package app.binding

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** A tools list's tool row (drawable_item): its icon and title. */
class DrawableItemBinding(
    private val root: LinearLayout,
    val icon: AppCompatImageView,
    val tvTitle: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = root
}
