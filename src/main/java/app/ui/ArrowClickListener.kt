package app.ui

import android.view.View
import android.app.Dialog

/**
 * Clicks of several screens, chosen by [kind].
 * 6: the new-feature dialog's start button closes it (InfoDialog names it closeClickListener).
 * The other kinds its callers pass (0: the fill-form dropdown arrow, whose popup nothing creates;
 * 7: the sheet's id_0eb3; 12: the long picture's arrow button; 21: the debug screen's scanner
 * language download) do nothing yet: their jobs can't be read from them.
 */
class ArrowClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            6 -> (target as Dialog).dismiss()
        }
    }
}
