package app.runnables

import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * A runnable that picks its work by kind. Only the kind that a caller starts is here: 1, the
 * dialog's scroll view scrolled to its end once the keyboard is up (KeyboardVisibilityListener);
 * while the scroll does not get there and the view can still scroll down, it is tried again 100 ms
 * later.
 */
class ActivityRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val scrollView = target as NestedScrollView
                if (!scrollView.fullScroll(View.FOCUS_DOWN) && scrollView.canScrollVertically(1)) {
                    scrollView.postDelayed(ActivityRunnable(scrollView, 1), 100)
                }
            }
        }
    }
}
