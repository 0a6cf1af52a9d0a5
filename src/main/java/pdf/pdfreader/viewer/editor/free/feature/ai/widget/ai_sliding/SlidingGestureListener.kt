/*
 * Reports vertical flings for SlidingTouchHandler. The handler's GestureDetector calls onFling,
 * which sends a Fling event with direction and absolute speed only when the vertical speed exceeds
 * handler.minFlingVelocity. Horizontal velocity is ignored.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sliding

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Class xử lý gesture detection
 */
class SlidingGestureListener(
    private val handler: SlidingTouchHandler
) : GestureDetector.SimpleOnGestureListener() {

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        val label = handler.label
        val absVelocityY = abs(velocityY)

        // Returning false leaves slower flings unreported. The threshold is twice the system
        // minimum fling velocity.
        return if (absVelocityY > handler.minFlingVelocity) {
            // Screen y grows downward, so a negative velocityY is an upward fling.
            val direction = if (velocityY < 0) {
                GestureDirection.UP
            } else {
                GestureDirection.DOWN
            }
            handler.eventCallback.invoke(GestureEvent.Fling(direction, absVelocityY))
            true
        } else {
            false
        }
    }
}
