package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A dimming mask over the image editor with see-through holes: [hollows] are the rects (in view
 * coordinates) left clear, e.g. the words being edited; an empty list dims nothing.
 */
class HollowMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x99000000.toInt() }
    private val path = Path()

    var hollows: List<RectF> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (hollows.isEmpty()) return
        path.reset()
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        for (rect in hollows) path.addRect(rect, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }
}
