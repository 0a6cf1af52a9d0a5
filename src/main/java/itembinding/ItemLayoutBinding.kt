package itembinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The binding of a list row that language.ItemHolder holds: the row's root view. */
class ItemLayoutBinding(@JvmField val root: View) : ViewBinding {
    override fun getRoot(): View = root
}
