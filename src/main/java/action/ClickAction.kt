package action

import android.view.View

/** A click listener whose job is [perform]; the OCR selection menu's items are such actions. */
abstract class ClickAction : View.OnClickListener {

    abstract fun perform()

    override fun onClick(v: View) {
        perform()
    }
}
