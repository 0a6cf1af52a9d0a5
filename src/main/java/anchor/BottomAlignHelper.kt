package anchor

import android.view.View
import android.view.ViewGroup

/**
 * Keeps a view's bottom lined up with [anchorView]: on each layout change of the view, the
 * difference between the two tops is added to the view's bottom margin.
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
            val anchor = this@BottomAlignHelper
            view.post {
                val switch: View = view

                // Move the view's bottom margin so that it lines up with the anchor view
                runCatching {
                    switch.getLocationOnScreen(anchor.viewLocation)
                    anchor.anchorView.getLocationOnScreen(anchor.anchorLocation)
                    val layoutParams = switch.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        // Grows the bottom margin by the vertical distance between the two tops. A
                        // view at y 900, an anchor at y 850 and a margin of 16 give 66.
                        layoutParams.bottomMargin =
                            anchor.viewLocation[1] - anchor.anchorLocation[1] + layoutParams.bottomMargin
                    }
                    // Assigning the params again requests a layout, so the new margin takes
                    // effect.
                    switch.layoutParams = layoutParams
                }
            }
        }
    }
}
