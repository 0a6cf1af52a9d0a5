package pdf.pdfreader.viewer.editor.free.utils.extension

import android.view.ViewTreeObserver
import android.widget.EditText

/**
 * Raises the keyboard for [editText] once its window has the focus (a keyboard asked for before
 * that is not shown), then stops listening.
 */
class KeyboardFocusListener(private val editText: EditText) : ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) return
        editText.forceShowKeyboard()
        editText.viewTreeObserver.removeOnWindowFocusChangeListener(this)
    }
}
