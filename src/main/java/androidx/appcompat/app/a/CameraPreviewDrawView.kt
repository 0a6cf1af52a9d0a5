package androidx.appcompat.app.a

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * Draws the page outline that the edge detection found over the camera preview. [startCorners]
 * holds the corners drawn now and [targetCorners] the newly found ones (x, y pairs as fractions of
 * the view: top left, top right, bottom left, bottom right); [animator] moves [progress] from 0 to 1
 * and [applyProgress] draws the corners that far along.
 */
class CameraPreviewDrawView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    @JvmField val startCorners = FloatArray(8)
    @JvmField val targetCorners = FloatArray(8)
    @JvmField var progress = 1f
    @JvmField var animator: ValueAnimator? = null

    private var allowed = false
    private var paused = false
    private val shown = FloatArray(8)
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 5f
        color = Color.rgb(0x2E, 0x7D, 0xF6)
    }

    fun applyProgress() {
        for (i in 0 until 8) shown[i] = startCorners[i] + (targetCorners[i] - startCorners[i]) * progress
        invalidate()
    }

    fun setAutoDetectAllow(allow: Boolean) {
        allowed = allow
        if (!allow) {
            animator?.cancel()
            startCorners.fill(0f)
            targetCorners.fill(0f)
            shown.fill(0f)
        }
        invalidate()
    }

    fun setPausingHandle(pausing: Boolean) {
        paused = pausing
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!allowed || paused || shown.all { it == 0f }) return
        val w = width.toFloat()
        val h = height.toFloat()
        path.reset()
        path.moveTo(shown[0] * w, shown[1] * h)
        path.lineTo(shown[2] * w, shown[3] * h)
        path.lineTo(shown[6] * w, shown[7] * h)
        path.lineTo(shown[4] * w, shown[5] * h)
        path.close()
        canvas.drawPath(path, paint)
    }
}
