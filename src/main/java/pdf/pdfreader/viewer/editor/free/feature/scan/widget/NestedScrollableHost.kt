/*
 * Wraps one scrollable child inside a `ViewPager2` page and decides, gesture by gesture, whether
 * the child or the pager gets the touch stream. On each intercept pass it finds the nearest
 * `ViewPager2` ancestor and checks whether the child can scroll along the pager's axis. It then
 * calls `requestDisallowInterceptTouchEvent` on its parent to claim or release the gesture. It
 * never intercepts the events itself.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {
    /**
     * Read from `ViewConfiguration` in `init`, and used as the movement threshold before any
     * decision is made.
     */
    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f
    /**
     * Only the first child is consulted; any other children are ignored.
     */
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the parent chain on every access, and gives null when no `ViewPager2` ancestor
     * exists.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v = parent
            while (v != null && v !is ViewPager2) {
                v = v.parent
            }
            return v as ViewPager2?
        }

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    fun canScroll(delta: Float, orientation: Int): Boolean {
        // The direction is the opposite of the finger movement: a drag to the right (positive
        // delta) asks whether the content can scroll toward its start (-1).
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 match `ViewPager2`'s horizontal and vertical orientation constants; a
            // missing child counts as not scrollable.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val pager = parentViewPager ?: return super.onInterceptTouchEvent(ev)
        val orientation = pager.orientation

        // If the child can't scroll either way along the pager's axis, the pager keeps its normal
        // behaviour.
        if (!canScroll(-1f, orientation) && !canScroll(1f, orientation)) {
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                // The gesture is claimed at once, so the pager can't take it before the first move
                // is judged.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - initialX
                val dy = ev.y - initialY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Movement along the pager's axis counts half
                val scaledDx = dx.absoluteValue * (if (isVpHorizontal) .5f else 1f)
                val scaledDy = dy.absoluteValue * (if (isVpHorizontal) 1f else .5f)

                // Until either scaled movement passes the slop, the claim made on down stays in
                // place.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // Example with a horizontal pager: dx 30 and dy 20 scale to 15 and 20, so the
                    // gesture counts as vertical (perpendicular to the pager) and the parents may
                    // intercept.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canScroll(if (isVpHorizontal) dx else dy, orientation)) {
                            // Child can scroll, disallow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }

        // The result always comes from the superclass, so only the parent-disallow flag steers the
        // gesture.
        return super.onInterceptTouchEvent(ev)
    }
}
