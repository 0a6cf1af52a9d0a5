package pdf.pdfreader.viewer.editor.free.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/** A loading spinner: an arc that turns while started. */
class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = 0xFF3D7BF7.toInt()
        strokeWidth = 3f * resources.displayMetrics.density
    }
    private val arcBounds = RectF()
    private var angle = 0f
    private var animator: ValueAnimator? = null

    val isRunning: Boolean
        get() = animator?.isRunning == true

    fun start() {
        if (isRunning) return
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                angle = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
    }

    fun startLoading() = start()

    fun stopLoading() = stop()

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth
        arcBounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(arcBounds, angle, 270f, false, paint)
    }
}
