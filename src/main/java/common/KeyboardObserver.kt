package common

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells whether the soft keyboard shows: after each layout of the activity's content, the keyboard
 * counts as shown when the visible part of the window is less than three quarters of its height.
 */
class KeyboardObserver {
    var rootView: View? = null
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var visible: Boolean? = null

    fun observe(activity: Activity, onChange: (Boolean?) -> Unit) {
        val root = activity.findViewById<View>(android.R.id.content) ?: return
        rootView = root
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val height = root.rootView.height
            if (height > 0) {
                val shown = frame.height() < height * 3 / 4
                if (shown != visible) {
                    visible = shown
                    onChange(shown)
                }
            }
        }
        layoutListener = listener
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
}
