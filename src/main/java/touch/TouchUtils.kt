package touch

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

object TouchUtils {
    /** Whether the touch falls on the view, in screen coordinates. */
    fun isInView(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        return rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }
}
