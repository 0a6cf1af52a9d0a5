package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text drawn with a horizontal gradient across its width (the subscription toolbar's labels), in
 * the colours of the program's other gradient title (the tools header).
 */
class LineGradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The gradient spans the text itself, so it follows the text's width after each layout.
        val textWidth = paint.measureText(text.toString())
        paint.shader = LinearGradient(
            0f, 0f, textWidth, 0f,
            intArrayOf(-9583, -21943, -705579),
            null,
            Shader.TileMode.CLAMP
        )
    }
}
