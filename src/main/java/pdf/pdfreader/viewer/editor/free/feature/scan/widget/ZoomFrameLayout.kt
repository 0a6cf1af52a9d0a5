package pdf.pdfreader.viewer.editor.free.feature.scan.widget

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.listeners.AnimationUpdateListener

/** A frame whose content a double tap zooms to twice its size at the tapped point, and back. */
class ZoomFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var zooming = false
    var currentScale = 1f
    var currentTranslateX = 0f
    var currentTranslateY = 0f

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (zooming) return true
            if (currentScale > 1f) zoomTo(1f, 0f, 0f) else zoomTo(MAX_SCALE, (width / 2f - e.x) * (MAX_SCALE - 1), (height / 2f - e.y) * (MAX_SCALE - 1))
            return true
        }
    })

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        gestures.onTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    fun zoomTo(scale: Float, translateX: Float, translateY: Float) {
        zooming = true
        ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat(PROPERTY_SCALE, currentScale, scale),
            PropertyValuesHolder.ofFloat(PROPERTY_TRANSLATE_X, currentTranslateX, translateX),
            PropertyValuesHolder.ofFloat(PROPERTY_TRANSLATE_Y, currentTranslateY, translateY),
        ).apply {
            duration = 250L
            addUpdateListener(AnimationUpdateListener(this@ZoomFrameLayout, 0))
            // The zoom ends with the animation (app.animation2.SwitchableAnimatorListener kind 1, copied).
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    zooming = false
                }
            })
            start()
        }
    }

    companion object {
        const val PROPERTY_SCALE = "scale"
        const val PROPERTY_TRANSLATE_X = "translateX"
        const val PROPERTY_TRANSLATE_Y = "translateY"
        private const val MAX_SCALE = 2f
    }
}
