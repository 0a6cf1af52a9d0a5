package pdf.pdfreader.viewer.editor.free.utils.extension

import android.view.ViewTreeObserver
import android.widget.EditText

/**
 * A listener that proactively requests focus once the window gains focus.
 */
class FocusRequestListener(
    @JvmField val popupText: EditText
) : ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Acts only on gaining focus and then unregisters, so later focus changes post nothing
        // more. Losing focus leaves the listener registered.
        if (hasFocus) {
            popupText.post { popupText.forceShowKeyboard() }
            // 移除监听器，因为已经成功获取焦点
            popupText.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        }
    }
}
