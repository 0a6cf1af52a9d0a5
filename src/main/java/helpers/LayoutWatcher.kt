package helpers

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches a screen's layout for the soft keyboard: [attach] hands true to the callback when the
 * keyboard comes up (it covers more than a quarter of the window) and false when it goes. The
 * owner removes [listener] from [view]'s tree when it is destroyed.
 */
class LayoutWatcher {
    var view: View? = null
    var listener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var keyboardShown = false

    fun attach(activity: Activity, callback: (Boolean) -> Any?) {
        val root = activity.window?.decorView ?: return
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            val height = root.height
            val shown = height > 0 && height - visible.bottom > height / 4
            if (shown != keyboardShown) {
                keyboardShown = shown
                callback(shown)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        view = root
        listener = layoutListener
    }
}
