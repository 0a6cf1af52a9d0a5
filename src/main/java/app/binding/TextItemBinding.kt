package app.binding

import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** A tools list's header row (item_tools): the row is its own title. */
class TextItemBinding(private val root: TextView, val tvTitle: TextView) : ViewBinding {
    override fun getRoot(): TextView = root
}
