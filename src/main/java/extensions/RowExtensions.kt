package extensions

import android.view.View

/** Puts a translate step row back to its idle look before a new task: not running, not done. */
fun View.viewBusiness() {
    isSelected = false
    isActivated = false
    isEnabled = true
    alpha = 1f
}
