package app.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

/**
 * The rename field's keyboard action (InputDialog): "done" (or the enter key) confirms as the OK
 * button does; other actions are left to the field.
 */
class EditorActionHandler(private val dialog: InputDialog, private val field: EditText) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val enter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
        if (actionId == EditorInfo.IME_ACTION_DONE || enter) {
            if (field.isEnabled) {
                dialog.confirmButton?.performClick()
            }
            return true
        }
        return false
    }
}
