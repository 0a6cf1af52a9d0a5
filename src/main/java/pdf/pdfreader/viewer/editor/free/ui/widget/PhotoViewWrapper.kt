/*
 * FrameLayout that never intercepts touches itself but tells its parent, on each intercept pass,
 * whether to stay out of the gesture. The parent is held off while more than one pointer is down
 * or while a child has asked to keep the gesture. The stored flag resets on each ACTION_DOWN.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class PhotoViewWrapper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr, 0) {

    var disallowIntercept = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val beMultiPoint = ev.pointerCount > 1
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) disallowIntercept = false
        // Keep the parent from stealing multi-touch gestures or touches a child asked to keep
        parent?.requestDisallowInterceptTouchEvent(if (disallowIntercept || beMultiPoint) true else false)
        return false
    }

    /**
     * Skips super, so onInterceptTouchEvent keeps being called and relays the stored flag; only
     * true is forwarded at once.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        this.disallowIntercept = disallowIntercept
        if (disallowIntercept) {
            parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
    }
}
