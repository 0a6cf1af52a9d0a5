package pdf.pdfreader.viewer.editor.free.feature.scan.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

/**
 * The picture of the signature crop screen with a frame over it: a finger near a corner moves that
 * corner, elsewhere inside the frame moves the whole frame. [cropRectInBitmap] is the frame in the
 * picture's own pixels.
 */
class CropSignatureImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val frame = RectF()
    private val dimPaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val touchSlop = 24 * resources.displayMetrics.density
    private val laidOutBounds = RectF()
    private var dragCorner = -1
    private var lastX = 0f
    private var lastY = 0f

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    /** Where the picture lies in the view. */
    private fun imageBounds(): RectF? {
        val drawable = drawable ?: return null
        val bounds = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        imageMatrix.mapRect(bounds)
        bounds.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        return bounds
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val bounds = imageBounds() ?: return
        if (bounds != laidOutBounds || frame.isEmpty) {
            laidOutBounds.set(bounds)
            resetFrame()
        }
    }

    /** The frame goes back to the middle of the picture, a tenth in from each side. */
    fun resetFrame() {
        val bounds = imageBounds() ?: return
        frame.set(bounds)
        frame.inset(bounds.width() / 10f, bounds.height() / 10f)
        invalidate()
    }

    /** The frame in picture pixels; null while no picture shows. */
    fun cropRectInBitmap(): RectF? {
        if (drawable == null || frame.isEmpty) return null
        val inverse = Matrix()
        if (!imageMatrix.invert(inverse)) return null
        val rect = RectF(frame)
        rect.offset(-paddingLeft.toFloat(), -paddingTop.toFloat())
        inverse.mapRect(rect)
        return rect
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawable == null || frame.isEmpty) return
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top, dimPaint)
        canvas.drawRect(0f, frame.bottom, width.toFloat(), height.toFloat(), dimPaint)
        canvas.drawRect(0f, frame.top, frame.left, frame.bottom, dimPaint)
        canvas.drawRect(frame.right, frame.top, width.toFloat(), frame.bottom, dimPaint)
        canvas.drawRect(frame, framePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val bounds = imageBounds() ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragCorner = cornerAt(event.x, event.y)
                if (dragCorner < 0 && !frame.contains(event.x, event.y)) return false
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x.coerceIn(bounds.left, bounds.right)
                val y = event.y.coerceIn(bounds.top, bounds.bottom)
                val min = touchSlop * 2
                when (dragCorner) {
                    0 -> { frame.left = minOf(x, frame.right - min); frame.top = minOf(y, frame.bottom - min) }
                    1 -> { frame.right = maxOf(x, frame.left + min); frame.top = minOf(y, frame.bottom - min) }
                    2 -> { frame.left = minOf(x, frame.right - min); frame.bottom = maxOf(y, frame.top + min) }
                    3 -> { frame.right = maxOf(x, frame.left + min); frame.bottom = maxOf(y, frame.top + min) }
                    else -> {
                        val dx = (event.x - lastX).coerceIn(bounds.left - frame.left, bounds.right - frame.right)
                        val dy = (event.y - lastY).coerceIn(bounds.top - frame.top, bounds.bottom - frame.bottom)
                        frame.offset(dx, dy)
                    }
                }
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragCorner = -1
        }
        return true
    }

    /** 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right; -1 when no corner is near. */
    private fun cornerAt(x: Float, y: Float): Int {
        val corners = arrayOf(frame.left to frame.top, frame.right to frame.top, frame.left to frame.bottom, frame.right to frame.bottom)
        return corners.indexOfFirst { (cx, cy) -> abs(cx - x) <= touchSlop && abs(cy - y) <= touchSlop }
    }
}
