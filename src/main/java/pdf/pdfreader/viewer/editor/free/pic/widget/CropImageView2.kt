package pdf.pdfreader.viewer.editor.free.pic.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/**
 * A page picture that can be zoomed and panned, with the crop frame drawn over it: four corners
 * given as fractions of the picture (x, y pairs: top left, top right, bottom left, bottom right).
 * Out of preview mode a corner can be dragged; the listener hears the new corners.
 */
class CropImageView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SubsamplingScaleImageView(context, attrs) {

    fun interface OnCropPointChangeListener {
        fun onCropPointChange(view: CropImageView2, points: List<Float>)
    }

    /** Told when the close icon on the page is tapped. */
    fun interface AdjustListener {
        fun applyAdjustment()
    }

    /** Told when the AI filter's scan animation is drawn over the page. */
    fun interface OnImageDisplayedListener {
        fun onImageDisplayed()
    }

    /** Told when the page's image is ready to show. */
    fun interface OnImageReadyListener {
        fun onImageReady()
    }

    var bitmap: Bitmap? = null
        private set
    @set:JvmName("assignCropPointsOnPercent")
    var cropPointsOnPercent: List<Float>? = null
        set(value) {
            field = value
            invalidate()
        }
    var isAiFilterIconVisible = false
        set(value) {
            field = value
            invalidate()
        }
    var isAiLoadingVisible = false
        set(value) {
            field = value
            invalidate()
        }
    private var previewMode = true
    private var showMaskRect = true
    private var closeIconVisible = false
    private var cropListener: OnCropPointChangeListener? = null
    private var closeListener: AdjustListener? = null
    private var scanAnimListener: OnImageDisplayedListener? = null
    private var dragged = -1

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.rgb(0x2E, 0x7D, 0xF6) }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xFF, 0xC1, 0x07) }

    /** The corners in the picture's own pixels. */
    val cropPoints: List<PointF>?
        get() {
            val points = cropPointsOnPercent ?: return null
            val bmp = bitmap ?: return null
            return (0 until 4).map { PointF(points[it * 2] * bmp.width, points[it * 2 + 1] * bmp.height) }
        }

    fun setImageBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        if (bitmap != null) setImage(ImageSource.cachedBitmap(bitmap)) else recycle()
    }

    fun setCropPointsOnPercent(points: List<Float>?) {
        cropPointsOnPercent = points
    }

    fun setPreviewMode(preview: Boolean) {
        previewMode = preview
        invalidate()
    }

    fun setShowMaskRect(show: Boolean) {
        showMaskRect = show
        invalidate()
    }

    fun setCloseIconVisible(visible: Boolean) {
        closeIconVisible = visible
        invalidate()
    }

    fun setOnCropPointChangeListener(listener: OnCropPointChangeListener?) {
        cropListener = listener
    }

    fun setOnCloseIconClickListener(listener: AdjustListener) {
        closeListener = listener
    }

    fun setOnDrawAIFilterScanAnimListener(listener: OnImageDisplayedListener) {
        scanAnimListener = listener
    }

    /** The view is at its smallest scale (the whole picture shown). */
    fun isAtMinScale(): Boolean = scale <= minScale

    /** Turns the picture a quarter (clockwise or back), the crop corners with it. */
    fun rotate(clockwise: Boolean) {
        val bmp = bitmap ?: return
        val matrix = Matrix().apply { postRotate(if (clockwise) 90f else -90f) }
        setImageBitmap(Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true))
        cropPointsOnPercent = cropPointsOnPercent?.let { turnPoints(it, clockwise) }
    }

    private fun cornerOnView(index: Int): PointF? {
        val points = cropPointsOnPercent ?: return null
        if (!isReady) return null
        return sourceToViewCoord(points[index * 2] * sWidth, points[index * 2 + 1] * sHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showMaskRect && cropPointsOnPercent != null) {
            val corners = (0 until 4).map { cornerOnView(it) ?: return@onDraw }
            val path = Path().apply {
                moveTo(corners[0].x, corners[0].y)
                lineTo(corners[1].x, corners[1].y)
                lineTo(corners[3].x, corners[3].y)
                lineTo(corners[2].x, corners[2].y)
                close()
            }
            canvas.drawPath(path, framePaint)
            if (!previewMode) corners.forEach { canvas.drawCircle(it.x, it.y, HANDLE_RADIUS, handlePaint) }
        }
        if (isAiFilterIconVisible || isAiLoadingVisible) canvas.drawCircle(width - 40f, 40f, 16f, markPaint)
        if (closeIconVisible) canvas.drawCircle(40f, 40f, 16f, handlePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (closeIconVisible && event.action == MotionEvent.ACTION_UP && event.x < 80f && event.y < 80f) {
            closeListener?.applyAdjustment()
            return true
        }
        val points = cropPointsOnPercent
        if (previewMode || points == null || !isReady) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> dragged = (0 until 4).indexOfFirst { i ->
                val corner = cornerOnView(i)
                corner != null && Math.hypot((corner.x - event.x).toDouble(), (corner.y - event.y).toDouble()) < HANDLE_RADIUS * 3
            }
            MotionEvent.ACTION_MOVE -> if (dragged >= 0) {
                val source = viewToSourceCoord(event.x, event.y) ?: return true
                val moved = points.toMutableList()
                moved[dragged * 2] = (source.x / sWidth).coerceIn(0f, 1f)
                moved[dragged * 2 + 1] = (source.y / sHeight).coerceIn(0f, 1f)
                cropPointsOnPercent = moved
                cropListener?.onCropPointChange(this, moved)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragged = -1
        }
        return dragged >= 0 || super.onTouchEvent(event)
    }

    companion object {
        /** Crop corners (fractions x0, y0 .. x3, y3) turned a quarter with their picture. */
        @JvmStatic
        fun turnPoints(p: List<Float>, clockwise: Boolean): List<Float> {
            if (p.size != 8) return p
            val corners = (0 until 4).map { i -> if (clockwise) floatArrayOf(1 - p[i * 2 + 1], p[i * 2]) else floatArrayOf(p[i * 2 + 1], 1 - p[i * 2]) }
            // The turned corners keep their order: top left, top right, bottom left, bottom right.
            val order = if (clockwise) intArrayOf(2, 0, 3, 1) else intArrayOf(1, 3, 0, 2)
            return order.flatMap { corners[it].toList() }
        }

        private const val HANDLE_RADIUS = 18f
    }
}
