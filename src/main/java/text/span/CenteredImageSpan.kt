/*
 * An image span that centres its drawable vertically in the line. It also reshapes the line's font
 * metrics around the image height, so tall images enlarge the line evenly above and below the
 * text.
 */
package text.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan : ImageSpan {

    constructor(context: Context, resourceId: Int) : super(context, resourceId)

    constructor(drawable: Drawable) : super(drawable)

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        val drawable = drawable
        // The drawable's bottom bound is used as its height. For example, with top 0, bottom 40
        // and a drawable 20 tall, transY = (40−0−20)/2+0 = 10.
        val transY = ((bottom - top - drawable.bounds.bottom) / 2) + top

        // Save and restore keep the translation from shifting later drawing on the canvas.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        val drawable = drawable

        if (fm != null) {
            val fmPaint = paint.fontMetricsInt

            val fontHeight = fmPaint.descent - fmPaint.ascent
            val drHeight = (drawable.bounds.bottom - drawable.bounds.top) / 2
            // For example, with a font height of 40 and a drawable 30 tall: drHeight is 15, top is
            // −(10+15) = −25 and bottom is 15−10 = 5, so the line spans 30 pixels.
            val newTop = -(fontHeight / 4 + drHeight)
            val newBottom = drHeight - fontHeight / 4

            fm.top = newTop
            fm.bottom = newBottom
            fm.ascent = -(fontHeight / 4 + drHeight)
            fm.descent = newBottom
        }

        // The span's advance width is the drawable's right bound.
        return drawable.bounds.right
    }
}
