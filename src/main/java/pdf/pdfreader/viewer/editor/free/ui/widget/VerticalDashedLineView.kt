/*
 * Draws one vertical dashed line down the horizontal centre of the view, using a stroke paint set
 * up once in the constructor.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

class VerticalDashedLineView : View {
    /**
     * Flag 1 is ANTI_ALIAS_FLAG.
     */
    private val paint: Paint =
        Paint(1)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        paint.color = ContextCompat.getColor(getContext(), 2131099965)
        paint.style =
            Paint.Style.STROKE
        paint.strokeWidth = resources.getDimension(2131165693)
        // Dash and gap share one length, with phase 0.
        paint.pathEffect =
            DashPathEffect(floatArrayOf(resources.getDimension(2131165863), resources.getDimension(2131165863)), 0.0f)
        // Type 1 is LAYER_TYPE_SOFTWARE, so this view renders in software.
        setLayerType(1, null)
    }

    override fun onDraw(canvas: Canvas) {
        // Example: width 3 px puts the line at x 1.5, from top to bottom.
        val left = width / 2.0f
        canvas.drawLine(left, 0.0f, left, height.toFloat(), paint)
    }
}
