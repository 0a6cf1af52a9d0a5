package anchor

import android.view.View
import app.dispatch.SwitchRunnable

/**
 * Keeps a view's bottom lined up with [anchorView]: on each layout change of the view, the
 * difference between the two tops is added to the view's bottom margin (SwitchRunnable kind 1).
 */
class BottomAlignHelper(@JvmField val anchorView: View) {
    /** The aligned view's position on screen, filled on each alignment. */
    @JvmField
    val viewLocation = IntArray(2)

    /** The anchor's position on screen, filled on each alignment. */
    @JvmField
    val anchorLocation = IntArray(2)

    /** Aligns the view it is added to after each of its layout changes. */
    inner class LayoutListener : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            view.removeOnLayoutChangeListener(this)
            view.post(SwitchRunnable(this, view, this@BottomAlignHelper))
        }
    }
}
