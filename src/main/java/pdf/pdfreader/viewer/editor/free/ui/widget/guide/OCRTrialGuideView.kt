package pdf.pdfreader.viewer.editor.free.ui.widget.guide

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The OCR guide over the adjust page: shown once as a hint, and while text is being recognised a
 * line sweeps down the page.
 */
class OCRTrialGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val linePaint = Paint().apply { color = Color.rgb(0x2E, 0x7D, 0xF6); strokeWidth = 6f }
    private var lineFraction = 0f
    private var animator: ValueAnimator? = null

    val isScanning: Boolean get() = animator != null

    fun showGuide() {
        visibility = VISIBLE
    }

    fun startScan() {
        if (animator != null) return
        visibility = VISIBLE
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { lineFraction = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    fun stopScan() {
        animator?.cancel()
        animator = null
        visibility = GONE
    }

    override fun onDetachedFromWindow() {
        stopScan()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (animator != null) {
            val y = height * lineFraction
            canvas.drawLine(0f, y, width.toFloat(), y, linePaint)
        }
    }
}
