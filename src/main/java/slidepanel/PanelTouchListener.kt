/*
 * Treats a short, nearly still tap on the panel's background as a request to hide the panel. The
 * Ref holders carry the down position, down time and moved flag from one event to the next, so the
 * same instances must serve the whole gesture. Touches over the hollow view, and every touch while
 * backgroundClickEnabled is false, return false and are left to other handlers.
 */
package slidepanel

import android.view.MotionEvent
import android.view.View
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.SlidingBottomPanel

class PanelTouchListener(
    val panel: SlidingBottomPanel,
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val downTime: Ref.LongRef,
    val moved: Ref.BooleanRef,
    val touchSlop: Float
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!this.panel.backgroundClickEnabled) return false
        when (event.action) {
            // On ACTION_DOWN the tracked state is reset before the hollow-view check, so even a
            // passed-through touch starts with a clean moved flag.
            0 -> {
                this.downX.element = event.x
                this.downY.element = event.y
                this.downTime.element = System.currentTimeMillis()
                this.moved.element = false

                if (this.panel.isTouchOnHollowView(event.x, event.y)) return false
            }

            1 -> {
                val duration = System.currentTimeMillis() - this.downTime.element
                if (panel.isTouchOnHollowView(event.x, event.y)) {
                    i_2.k("", "")
                    return false
                } else {
                    // A tap needs no move beyond the slop and a duration no longer than
                    // maxClickDuration. An up outside the view's bounds, such as a drag released
                    // off the panel, does nothing.
                    if (!moved.element && duration <= panel.maxClickDuration) {
                        val x = event.x
                        val y = event.y
                        if (x >= 0.0f && x <= v.width && y >= 0.0f && y <= v.height) {
                            i_2.k("", "")
                            // Reading these lateinit properties throws if they are not initialised yet.
                            panel.sheet.visibility
                            panel.sheetContent
                            i_2.k("", "")
                            i_2.k("", "")
                            panel.hide()
                        }
                    }
                }
            }

            2 -> {
                if (this.panel.isTouchOnHollowView(event.x, event.y)) return false
                val dx = abs(event.x - this.downX.element)
                val dy = abs(event.y - this.downY.element)
                // Example: a down at (100, 200) and a move to (105, 212) with touchSlop 8 give dy
                // 12 > 8, so the gesture no longer counts as a tap.
                if (dx > this.touchSlop || dy > this.touchSlop) {
                    this.moved.element = true
                }
            }

            3 -> {
                this.moved.element = false
            }

            else -> return false
        }
        return true
    }
}
