/*
 * Shows the auto-shot button, and on `startProgress` draws a white ring that fills clockwise from
 * the top over 800 ms. `onDraw` keeps invalidating itself until the ring is complete, then
 * restores the idle icon. While the ring is running, the public image setters ignore every change.
 * The class's own icon swaps call `super.setImageResource` to get past that guard.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.translate.LanguageHelper

class ShotButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    AppCompatImageView(context, attrs, defStyle) {

    /**
     * -1 means no ring is running; otherwise it holds the wall-clock start in milliseconds.
     */
    private var startTime = -1L
    private val progressDuration: Float = 800f
    var drawProgress = false
    private val progressPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = resources.getDimension(R.dimen.dp2)
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }

    fun showIdle() {
        super.setImageResource(R.drawable.ic_switch_shot_auto_24dp)
        // Uses `super`, so the idle icon is set even while a ring is running; `drawProgress` is
        // left unchanged.
        LanguageHelper.clearRotation(this)
    }

    fun stopProgress() {
        drawProgress = false
        startTime = -1
        super.setImageResource(R.drawable.ic_switch_shot_auto_24dp)
        invalidate()
    }

    /** Back to the idle button, the progress ring gone (the auto capture switched off). */
    fun resetProgress() = stopProgress()

    fun startProgress() {
        super.setImageResource(R.drawable.ic_progress)
        drawProgress = true
        startTime = System.currentTimeMillis()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawProgress) {
            // Example: 400 ms after `startProgress`, progress is 0.5, so the arc sweeps 180°.
            val progress = (System.currentTimeMillis() - startTime).toFloat() / progressDuration
            // The ring is inset by half the stroke width so the stroke stays inside the view
            // bounds.
            val halfPath = progressPaint.strokeWidth / 2f
            canvas.drawArc(
                halfPath, halfPath,
                measuredWidth.toFloat() - halfPath,
                measuredHeight.toFloat() - halfPath,
                -90f, if (progress > 1f) 360f else progress * 360f,
                false, progressPaint
            )
            // Once 800 ms have passed, the full circle is drawn one last time and the button
            // returns to idle; before that, each frame schedules the next.
            if (progress >= 1f) {
                drawProgress = false
                startTime = -1
                super.setImageResource(R.drawable.ic_switch_shot_auto_24dp)
            } else {
                invalidate()
            }
        }
    }

    override fun setImageBitmap(bm: Bitmap?) {
        // Ignored while the ring runs, so callers can't replace the progress icon partway through.
        if (drawProgress) return
        super.setImageBitmap(bm)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        if (drawProgress) return
        super.setImageDrawable(drawable)
    }

    override fun setImageResource(resId: Int) {
        if (drawProgress) return
        super.setImageResource(resId)
    }
}
