package itembinding

import android.view.View

/** The binding of a list row that language.ItemHolder holds: the row's root view. */
class ItemLayoutBinding(@JvmField val root: View) : P1.a_2 {
    override fun e(): View = root
}
