package app.binding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * One step row of the translate screens (ToolPanelBinding's itemOne..itemFive, the debug screen's
 * row1..row5). Its callers use only the row's root, which they show or hide.
 */
class ItemRowBinding(@JvmField val root: View) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(rootView: View): ItemRowBinding = ItemRowBinding(rootView)
    }
}
