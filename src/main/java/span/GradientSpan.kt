package span

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle

/** Paints the spanned text with a gradient. */
class GradientSpan(private val shader: Shader) : CharacterStyle() {
    override fun updateDrawState(paint: TextPaint) {
        paint.shader = shader
    }
}
