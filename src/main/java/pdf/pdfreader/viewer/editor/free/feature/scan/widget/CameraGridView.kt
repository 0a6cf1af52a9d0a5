/*
 * Draws a rule-of-thirds grid over a camera preview as two horizontal and two vertical translucent
 * white lines. setCameraPreviewSize stores the preview size and redraws; onDraw compares the
 * preview's height-to-width ratio with the view's width-to-height ratio to decide whether the grid
 * covers the whole view or a centered band matching the preview.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Size
import android.view.View

class CameraGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val gridPaint: Paint = Paint()
    /**
     * Default used by onDraw until setCameraPreviewSize is called.
     */
    var previewSize: Size = Size(1920, 1080)

    init {
        gridPaint.style = Paint.Style.FILL
        gridPaint.isAntiAlias = true
        // Density times one, rounded to whole pixels: density 2.75 gives 3.25, truncated to 3.
        gridPaint.strokeWidth = (context.resources.displayMetrics.density * 1.0f + 0.5f).toInt().toFloat()
    }

    fun setCameraPreviewSize(cameraPreviewSize: Size) {
        previewSize = cameraPreviewSize
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mPaint = gridPaint
        // The 0x66 alpha makes the white lines partly transparent.
        mPaint.color = 0x66FFFFFF
        val viewWidth = width
        val viewHeight = height
        val ratio = viewWidth * 1.0f / viewHeight
        val previewHeightScale = previewSize.height * 1.0f / previewSize.width
        // When the preview is relatively wider, the grid fills a centered band of height viewWidth
        // / previewHeightScale. Example: a 1920 x 1080 preview gives 0.5625; a 1080 x 2400 view
        // has ratio 0.45, so the band is 1920 tall from top 240 and the lines fall at y 880 and
        // 1520.
        if (previewHeightScale > ratio) {
            val newViewHeight = viewWidth * 1.0f / previewHeightScale
            val top = (viewHeight - newViewHeight) / 2
            canvas.drawLine(
                0f,
                top + newViewHeight / 3.0f,
                viewWidth.toFloat(),
                top + newViewHeight / 3.0f,
                mPaint
            )
            canvas.drawLine(
                0f,
                top + newViewHeight * 2.0f / 3.0f,
                viewWidth.toFloat(),
                top + newViewHeight * 2.0f / 3.0f,
                mPaint
            )
            canvas.drawLine(
                viewWidth / 3.0f,
                top,
                viewWidth / 3.0f,
                top + newViewHeight,
                mPaint
            )
            canvas.drawLine(
                viewWidth * 2.0f / 3.0f,
                top,
                viewWidth * 2.0f / 3.0f,
                top + newViewHeight,
                mPaint
            )
        } else {
            // Otherwise the thirds are taken over the full view height and width.
            canvas.drawLine(0f, viewHeight / 3.0f, viewWidth.toFloat(), viewHeight / 3.0f, mPaint)
            canvas.drawLine(
                0f,
                viewHeight * 2.0f / 3.0f,
                viewWidth.toFloat(),
                viewHeight * 2.0f / 3.0f,
                mPaint
            )
            canvas.drawLine(viewWidth / 3.0f, 0f, viewWidth / 3.0f, viewHeight.toFloat(), mPaint)
            canvas.drawLine(
                viewWidth * 2.0f / 3.0f,
                0f,
                viewWidth * 2.0f / 3.0f,
                viewHeight.toFloat(),
                mPaint
            )
        }
    }
}
