/*
 * Draws a camera overlay that dims everything except a rounded signature frame, with wrapped hint
 * text placed above the frame. onMeasure and applyRotation call updateLayout, which sizes the
 * frame from the view size and the portrait flag and rewraps the text; onDraw then paints the dim
 * or black backdrop, the frame and the text, rotated to match the device. setOrientationChanged
 * snaps readings to 0, 90, 180 or 270 degrees, getCropArea reports the frame as normalized
 * corners, and onLayout keeps the view's top margin and height matched to CameraView.previewRect.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import callback.ActionCallback
import app.fonts.FontLoader
import kotlin.math.max
import kotlin.math.min
import app.listeners.ScanOrientationListener
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView

class CameraExtractSignRectView : View {

    /**
     * Current snapped rotation in degrees; drawLines turns the hint text by its negative.
     */
    private var rotation = DEFAULT_ROTATION
    var rectWidth = 0f
    var rectHeight = 0f
    /**
     * Frame bounds in view pixels, null until the first updateLayout; onDraw and getCropArea fall
     * back when it is null.
     */
    var roundRect: RectF? = null
    var portrait = true
    private val clearXfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    var cornerRadius = 10f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    var text = ""
    var strokeColor = Color.WHITE
    /**
     * Hint text split into wrapped lines by updateLayout; when empty, drawLines draws nothing.
     */
    private val textLines: ArrayList<String> = ArrayList()
    private val textSize: Int
    private val textPadding: Int
    private val backgroundColor: Int
    private val orientationListener: ScanOrientationListener?
    var lastOrientation = 0
    var onOrientationChanged: ActionCallback<Unit>? = null

    /**
     * Sets rotation alone, without recomputing portrait, layout or redrawing as applyRotation
     * does.
     */
    var mRotation: Int
        get() = rotation
        set(rotation) {
            this.rotation = rotation
        }

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        // The hardware layer gives the view its own offscreen buffer, so the CLEAR xfermode in
        // onDraw erases only this view's pixels and what lies beneath shows through the frame.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        cornerRadius = context.resources.getDimensionPixelSize(R.dimen.pdf_dp_30).toFloat()

        text = resources.getString(R.string.pdf_fill_text_in_sign_rect)
        textSize = resources.getDimensionPixelSize(R.dimen.pdf_sp_14)
        textPadding = resources.getDimensionPixelSize(R.dimen.sz_18)

        backgroundColor = ContextCompat.getColor(context, R.color.md_white_1000_40)

        strokeColor = ContextCompat.getColor(context, R.color.md_white_1000)

        paint.strokeWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)

        textPaint.color = ContextCompat.getColor(context, R.color.md_white_1000)
        textPaint.textSize = context.resources.getDimension(R.dimen.pdf_sp_14)
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.typeface = FontLoader.getFont(context, R.font.poppins_medium)

        orientationListener = ScanOrientationListener(context, this)

    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Black mode paints the whole view opaque and only outlines the frame, without cutting it
        // out.
        if (needDrawBlackBg) {
            paint.xfermode = null
            paint.style = Paint.Style.FILL
            paint.color = Color.BLACK
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

            paint.style = Paint.Style.STROKE
            paint.color = strokeColor
            // Without a frame only the black fill is drawn.
            val drawRect = roundRect ?: return
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, paint)

            drawLines(canvas, drawRect.width(), drawRect.height())
        } else {
            paint.xfermode = null
            paint.style = Paint.Style.FILL
            paint.color = backgroundColor
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

            paint.color = strokeColor
            // CLEAR wipes the rounded area out of the translucent fill, leaving a transparent
            // window.
            paint.xfermode = clearXfermode
            val drawRect = roundRect
            if (drawRect != null) {
                paint.style = Paint.Style.FILL
                canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, paint)
            }

            // The xfermode is reset before the outline, otherwise the stroke would erase pixels
            // instead of painting them.
            paint.xfermode = null
            paint.style = Paint.Style.STROKE
            val strokeRect = roundRect ?: return
            canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, paint)
            drawLines(canvas, strokeRect.width(), strokeRect.height())
        }
    }

    private fun drawLines(canvas: Canvas, width: Float, height: Float) {
        if (textLines.isEmpty()) {
            return
        }
        val saveCount = canvas.save()
        try {
            val lineHeight = textPaint.fontSpacing
            val drawHeight = lineHeight * textLines.size.toFloat()

            // Counter-rotating around the canvas center keeps the text upright relative to the
            // device; the save and restoreToCount pair undoes it for later drawing.
            canvas.rotate(-rotation.toFloat(), canvas.width / 2f, canvas.height / 2f)

            // startY is the top of the text block above the frame: if the gap above the frame
            // exceeds twice textPadding, the block sits textPadding above the frame, otherwise it
            // is centered in the gap. Example: measuredHeight 1920, frame height 368.64 and two 40
            // px lines give a gap of 960 - 184.32 - 80 = 695.68, so startY = 695.68 - textPadding.
            val startY: Float
            if (portrait) {
                if (measuredHeight / 2 - height / 2 - drawHeight > textPadding * 2) {
                    startY = (measuredHeight / 2).toFloat() - height / 2 - drawHeight - textPadding
                } else {
                    startY =
                        (measuredHeight / 2).toFloat() - height / 2 - drawHeight - (measuredHeight / 2 - height / 2 - drawHeight) / 2F
                }
            } else {
                // In landscape the frame's width is its extent along the rotated vertical axis, so
                // width takes the place of height in the same rule.
                if (measuredWidth / 2 - width / 2 - drawHeight > textPadding * 2) {
                    startY = (measuredHeight / 2).toFloat() - width / 2 - drawHeight - textPadding
                } else {
                    startY =
                        (measuredHeight / 2).toFloat() - width / 2 - drawHeight - (measuredWidth / 2 - width / 2 - drawHeight) / 2F
                }
            }

            // Adding -fontMetrics.top moves from a line's top to its baseline; each line is
            // centered horizontally across measuredWidth.
            val offsetY = -textPaint.fontMetrics.top
            for (i in textLines.indices) {
                val line = textLines[i]
                val offsetX = (measuredWidth.toFloat() - textPaint.measureText(line)) / 2
                canvas.drawText(line, offsetX, startY + i * lineHeight + offsetY, textPaint)
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Realigns the view with CameraView.previewRect through fitToCameraPreview.
     */
    fun setCameraPreviewSize(cameraPreviewSize: Size?) {
        if (cameraPreviewSize == null) {
            Size(1920, 1080)
        }

        fitToCameraPreview()
    }

    companion object {
        const val DEFAULT_ROTATION = 0
    }

    private fun updateLayout() {
        val viewWidth = measuredWidth
        val viewHeight = measuredHeight
        // targetRatio is frame width over height, and the frame spans 0.9066667 of whichever view
        // dimension limits it. Example: portrait 1080 x 1920 has viewRatio 0.5625 <= 2.65625, so
        // rectWidth = 979.2 and rectHeight = 979.2 / 2.65625 = 368.64.
        val targetRatio = if (portrait) 85f / 32f else 0.3764706f
        val viewRatio = viewWidth.toFloat() / viewHeight
        if (viewRatio <= targetRatio) {
            rectWidth = 0.9066667f * viewWidth
            rectHeight = rectWidth / targetRatio
        } else {
            rectHeight = 0.9066667f * viewHeight
            rectWidth = rectHeight * targetRatio
        }

        // The landscape frame height is also capped at 0.9066667 of the view width; 128/340 equals
        // the landscape targetRatio, so the shape is kept.
        if (!portrait && rectHeight > 0.9066667f * viewWidth) {
            rectHeight = 0.9066667f * viewWidth
            rectWidth = rectHeight * 128f / 340f
        }

        // The frame is centered, with right and bottom mirroring left and top; for 1080 x 1920 and
        // a 979.2-wide frame, left is 50.4.
        val left = (viewWidth - rectWidth) / 2
        val top = (viewHeight - rectHeight) / 2
        val right = viewWidth - left
        val bottom = viewHeight - top
        roundRect = RectF(left, top, right, bottom)

        textLines.clear()
        // Text is rewrapped on every pass to a width of viewWidth minus sz_64, and each line is
        // cut from the string at StaticLayout's line bounds.
        if (viewWidth - textSize >= 0) {
            val text = text
            val staticLayout = StaticLayout.Builder.obtain(
                text, 0, text.length, textPaint, viewWidth - resources.getDimensionPixelSize(R.dimen.sz_64)
            ).build()
            val lineCount = staticLayout.lineCount
            for (index in 0 until lineCount) {
                val lineText = text.substring(staticLayout.getLineStart(index), staticLayout.getLineEnd(index))
                textLines.add(lineText)
            }
        }
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs on every layout; fitToCameraPreview only reassigns layoutParams when a value
        // differs, which stops the layout request that assignment causes from repeating endlessly.
        fitToCameraPreview()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateLayout()
    }

    /**
     * Places the view at the preview's top with the preview's height while keeping the current
     * width; with any other kind of layout params nothing changes.
     */
    fun fitToCameraPreview() {
        val layout = layoutParams
        if (layout is ViewGroup.MarginLayoutParams) {
            val r = CameraView.previewRect
            if (layout.topMargin != r.top || layout.width != width || layout.height != r.height()) {
                layout.setMargins(0, r.top, 0, 0)
                layout.width = width
                layout.height = r.height()
                layoutParams = layout
            }
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Orientation updates are listened for only while attached, and only when the device can
        // detect orientation.
        if (orientationListener?.canDetectOrientation() == true) {
            orientationListener.enable()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (orientationListener?.canDetectOrientation() == true) {
            orientationListener.disable()
        }
    }

    /**
     * Negative readings are ignored. Readings at or below 20 or at or above 340 snap to 0, 70-110
     * to 90, 160-200 to 180 and 250-290 to 270. Readings between bands keep the last value: 45
     * after 0 stays 0, while 95 gives 90.
     */
    fun setOrientationChanged(orientationChanged: Int) {
        if (orientationChanged < 0) {
            return
        }
        if (orientationChanged < 340 && orientationChanged > 20) {
            if (70 <= orientationChanged && orientationChanged < 111) {
                if (lastOrientation != 90) {
                    lastOrientation = 90
                    applyRotation(90)
                }
            } else if (160 <= orientationChanged && orientationChanged < 201) {
                if (lastOrientation != 180) {
                    lastOrientation = 180
                    applyRotation(180)
                }
            } else if (250 <= orientationChanged && orientationChanged < 291 && lastOrientation != 270) {
                lastOrientation = 270
                applyRotation(270)
            }
        } else if (lastOrientation != 0) {
            lastOrientation = 0
            applyRotation(0)
        }
    }

    /**
     * portrait is set before updateLayout so the frame and text use the new orientation, and the
     * callback runs before the redraw is requested.
     */
    private fun applyRotation(rotation: Int) {
        this.rotation = rotation
        portrait = rotation == 0 || rotation == 180
        updateLayout()
        onOrientationChanged?.invoke()
        invalidate()
    }

    /**
     * Returns eight values, x then y for top-left, top-right, bottom-left and bottom-right, each
     * divided by the view size and clamped to 0..1; before measuring or without a frame the whole
     * view is returned. Example: left 50.4 in width 1080 gives x 0.0467.
     */
    fun getCropArea(): List<Float> {
        val width = measuredWidth
        val height = measuredHeight
        if (width <= 0 || height <= 0) {
            return listOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
        }

        val roundRect: RectF = roundRect ?: return listOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)

        val left = max(0f, min(1f, roundRect.left / width))
        val right = max(0f, min(1f, roundRect.right / width))
        val top = max(0f, min(1f, roundRect.top / height))
        val bottom = max(0f, min(1f, roundRect.bottom / height))

        return listOf(
            left,
            top,
            right,
            top,

            left,
            bottom,
            right,
            bottom
        )
    }

    /**
     * Switching mode triggers a redraw at once.
     */
    var needDrawBlackBg: Boolean = false
        set(value) {
            field = value
            invalidate()
        }
}
