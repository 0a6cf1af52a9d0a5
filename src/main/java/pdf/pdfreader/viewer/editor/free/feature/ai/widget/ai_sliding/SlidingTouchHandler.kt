/*
 * Turns raw MotionEvents on a panel into GestureEvents delivered through eventCallback.
 * handleTouch passes each event to a GestureDetector for flings, then routes DOWN, MOVE and
 * UP/CANCEL to handlers that share the down point, times, last smoothed y, the dragging flag and
 * the panel's starting translationY. DOWN must come first to set that baseline. MOVE starts a drag
 * past touch slop and emits throttled, smoothed Dragging events, and UP emits either DragEnd or a
 * TitleClick tap. isInsideHitViews is a separate query that tests a point relative to anchorView
 * against the registered hit views.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sliding

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.collections.i_2
import kotlin.math.abs
import kotlin.math.max

/**
 * Helper class xử lý touch events cho sliding gesture
 *
 * Hỗ trợ:
 * - Drag gestures
 * - Fling gestures với velocity threshold
 * - Click gestures
 * - Smooth scrolling behavior
 * - Hit view detection
 *
 * @param context Context | Android context
 * @param panelView View | Panel view cần touch
 * @param anchorView View | View làm gốc toạ độ cho hit view detection
 * @param eventCallback (GestureEvent) -> Unit | Callback khi có gesture event
 */
class SlidingTouchHandler(
    private val context: Context,
    private val panelView: View,
    private val anchorView: View,
    val eventCallback: (GestureEvent) -> Unit
) {

    val label: String = i_2.k("", "")

    // Configuration constants
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    /**
     * A release within 300 ms of down, without crossing touch slop, counts as a tap.
     */
    private val tapTimeoutMillis = 300L
    val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity.toFloat() * 2

    // Smoothing configurations
    private val dragThreshold = 1f
    /**
     * Moves of more than dragThreshold pixels take only 10% of the new finger position per
     * processed move.
     */
    private val smoothingFactor = 0.1f

    private val hitViews = mutableListOf<View>()
    /**
     * Pixels added on every side of each hit view's on-screen rectangle.
     */
    private var hitSlop: Int = 0
    private var enabled = true
    private var downX = 0f
    private var downY = 0f
    private var lastY = 0f
    private var downTime = 0L
    private var lastMoveTime = 0L
    private var dragging = false

    // Store initial state for smooth movement calculations
    private var startTranslationY = 0f

    /**
     * Every event reaches the detector before the action switch, so one UP can produce both a
     * Fling and a DragEnd.
     */
    private val gestureDetector = GestureDetector(context, SlidingGestureListener(this))

    /**
     * Xử lý touch event chính
     */
    fun handleTouch(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)

        // Matches on the raw action, so secondary-pointer actions fall through to false.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> return handleDown(event)
            MotionEvent.ACTION_MOVE -> return handleMove(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> return handleUp(event)
        }
        return false
    }

    /**
     * Returning true claims the touch stream, so MOVE and UP events follow.
     */
    private fun handleDown(event: MotionEvent): Boolean {
        downX = event.x
        downY = event.y
        lastY = event.y
        downTime = System.currentTimeMillis()
        lastMoveTime = downTime
        dragging = false
        startTranslationY = panelView.translationY

        eventCallback.invoke(GestureEvent.TouchStart(event.x, event.y))
        return true
    }

    private fun handleMove(event: MotionEvent): Boolean {
        val currentTime = System.currentTimeMillis()
        val deltaX = abs(event.x - downX)
        val deltaY = abs(event.y - downY)

        // Native touch slop detection
        if (!dragging && (deltaX > touchSlop || deltaY > touchSlop)) {
            // Movement on either axis beyond slop starts a drag. DragStart carries the down
            // coordinates, not the current ones.
            dragging = true
            eventCallback.invoke(GestureEvent.DragStart(downX, downY))
        }

        if (dragging) {
            // Throttle move processing to at most one every 8 ms
            val timeSinceLastMove = currentTime - lastMoveTime
            // Skipped moves leave lastY and lastMoveTime unchanged, so the next processed move
            // measures from the last processed one.
            val shouldProcessMove = timeSinceLastMove >= 8

            if (shouldProcessMove) {
                // Smooth delta calculation with noise reduction
                val rawDeltaY = event.y
                // Example: with lastY at 100 and the finger at 120, the smoothed y is 100 * 0.9 +
                // 120 * 0.1 = 102.
                val smoothedDeltaY = if (abs(rawDeltaY - lastY) > dragThreshold) {
                    lastY * (1 - smoothingFactor) + rawDeltaY * smoothingFactor
                } else {
                    rawDeltaY
                }

                // Calculate final translation
                val totalDeltaY = smoothedDeltaY - downY
                // Example: a start translation of 50 with totalDeltaY of -80 clamps to 0, so the
                // panel is never moved above translation zero.
                val newTranslationY = max(0f, startTranslationY + totalDeltaY)

                // Only fire event if there's meaningful movement
                if (abs(newTranslationY - panelView.translationY) > 0.5f) {
                    eventCallback.invoke(GestureEvent.Dragging(newTranslationY, totalDeltaY))
                }

                lastY = smoothedDeltaY
                lastMoveTime = currentTime
            }
            return true
        }
        return true
    }

    private fun handleUp(event: MotionEvent): Boolean {
        val upTime = System.currentTimeMillis()
        val timeDiff = upTime - downTime
        // The raw, unsmoothed finger displacement from the down point.
        val deltaY = event.y - downY

        if (dragging) {
            // Average speed over the whole gesture, for example 300 px in 150 ms gives 2000 px/s.
            // Zero elapsed time gives 0.
            val velocity = if (timeDiff > 0) abs(deltaY) / timeDiff * 1000 else 0f
            eventCallback.invoke(
                GestureEvent.DragEnd(
                    deltaY = deltaY,
                    duration = timeDiff,
                    velocity = velocity,
                    startY = startTranslationY,
                    endY = panelView.translationY
                )
            )
        } else {
            // Tap event
            if (timeDiff <= tapTimeoutMillis) {
                eventCallback.invoke(GestureEvent.TitleClick(event.x, event.y))
            }
        }

        // The other fields are overwritten by the next DOWN.
        dragging = false
        lastY = 0f
        return true
    }

    /**
     * x and y are taken relative to anchorView and shifted into screen coordinates. The point is
     * tested against each visible, non-empty hit view's screen rectangle widened by hitSlop. Any
     * match returns true, and any exception returns false.
     */
    fun isInsideHitViews(x: Float, y: Float): Boolean {
        if (!enabled ||hitViews.isEmpty()) return false
        return try {
            val anchorLoc = IntArray(2)
            anchorView.getLocationOnScreen(anchorLoc)
            val absX = anchorLoc[0] + x
            val absY = anchorLoc[1] + y
            hitViews.any { v ->
                if (!v.isShown || v.width <= 0 || v.height <= 0) return@any false
                val loc = IntArray(2)
                v.getLocationOnScreen(loc)
                val left   = loc[0] - hitSlop
                val top    = loc[1] - hitSlop
                val right  = loc[0] + v.width + hitSlop
                val bottom = loc[1] + v.height + hitSlop
                 if (absX in left.toFloat()..right.toFloat() && absY in top.toFloat()..bottom.toFloat()) {
                    v.javaClass.simpleName
                    true
                } else false
            }
        } catch (e: Exception) {
            e.message
            false
        }
    }
}
