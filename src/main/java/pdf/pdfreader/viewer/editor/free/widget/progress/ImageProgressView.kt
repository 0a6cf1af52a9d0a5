package pdf.pdfreader.viewer.editor.free.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A spinning arc shown while a picture is being worked on; it turns while it is visible. */
class ImageProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var currentAngle = 0f
    var angleStep = 12f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.rgb(0x2E, 0x7D, 0xF6)
    }
    private val bounds = RectF()
    private val tick = Runnable {
        val imageProgressView = this
        // Advances by angleStep and wraps only beyond ±360, so exactly 360 is kept. For
        // example, 350 + 20 = 370 becomes 10, and -370 becomes -10, because Kotlin's %
        // keeps the sign of the dividend.
        imageProgressView.currentAngle += imageProgressView.angleStep
        val angle = imageProgressView.currentAngle
        if (angle > 360.0f || angle < -360.0f) {
            imageProgressView.currentAngle = angle % 360.0f
        }
        imageProgressView.invalidate()
    }
    private val loop = object : Runnable {
        override fun run() {
            tick.run()
            if (isShown) postDelayed(this, FRAME_MS)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        removeCallbacks(loop)
        if (visibility == VISIBLE && isAttachedToWindow) postDelayed(loop, FRAME_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(loop)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, currentAngle, 270f, false, paint)
    }

    companion object {
        private const val FRAME_MS = 16L
    }
}
