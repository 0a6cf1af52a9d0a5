package pdf.pdfreader.viewer.editor.free.ui.myview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A round progress bar: a ring filled clockwise up to the progress, with the percent inside. */
class ReaderRoundProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f * density
        color = 0xFFE3E8F2.toInt()
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f * density
        strokeCap = Paint.Cap.ROUND
        color = 0xFF3D7BF7.toInt()
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 14f * density
        color = 0xFF1F2329.toInt()
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val bounds = RectF()
    private var showTextWhenZero = false
    private var showWhiteDot = false

    var max: Int = 100
        set(value) {
            field = if (value > 0) value else 1
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, max)
            invalidate()
        }

    fun setShowProgressTextWhenZero(show: Boolean) {
        showTextWhenZero = show
        invalidate()
    }

    /** Whether a white dot marks the head of the filled ring. */
    fun setShowWhiteDot(show: Boolean) {
        showWhiteDot = show
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (56 * density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = ringPaint.strokeWidth
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawOval(bounds, ringPaint)
        canvas.drawArc(bounds, -90f, 360f * progress / max, false, progressPaint)
        if (showWhiteDot && progress > 0) {
            val angle = Math.toRadians(-90.0 + 360.0 * progress / max)
            canvas.drawCircle(
                bounds.centerX() + bounds.width() / 2f * Math.cos(angle).toFloat(),
                bounds.centerY() + bounds.height() / 2f * Math.sin(angle).toFloat(),
                progressPaint.strokeWidth / 4f, dotPaint
            )
        }
        if (progress > 0 || showTextWhenZero) {
            val percent = progress * 100 / max
            val baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText("$percent%", width / 2f, baseline, textPaint)
        }
    }
}
