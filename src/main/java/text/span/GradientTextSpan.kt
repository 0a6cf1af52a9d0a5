/*
 * Paints the covered text with the given linear gradient shader in place of a solid colour,
 * affecting appearance only.
 */
package text.span

import android.graphics.LinearGradient
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class GradientTextSpan(val gradient: LinearGradient) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        tp?.shader = gradient
    }
}
