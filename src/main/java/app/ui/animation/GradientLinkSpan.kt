/*
 * A text span that paints its text with a clamped horizontal gradient from colorPrimary to
 * color_FF2600. The gradient starts at the measured width of the stripped text up to the marker's
 * index and ends at the card view's measured width.
 */
package app.ui.animation

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import androidx.core.content.ContextCompat
import app.binding.PageManageGuideBinding
import app.span.CustomTextSpan
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewPageManageGuideView

class GradientLinkSpan(
    val text: String,
    val owner: PageManageGuideBinding,
    val host: PreviewPageManageGuideView
) : CustomTextSpan() {
    override fun updateDrawState(ds: TextPaint?) {
        ds?.let {
            val tagStart = i_2.k("aGI-", "34OIMwjz")
            // The text must contain this marker. Otherwise startIndex is -1, and the measureText
            // range below is rejected with an exception.
            val startIndex = text.indexOf(tagStart)
            val endIndex = text.indexOf(i_2.k("ey8SPg==", "wqGpAjqF"))
            // Width of the plain text before the highlighted part is where the gradient starts.
            val gradStart = ds.measureText(
                text.replace(i_2.k("aGI-", "wBOIYYtZ"), "")
                    .replace(i_2.k("ZC8PPg==", "Ofd3qjaF"), ""),
                0,
                startIndex
            )
            // This needs a measured cardView. Before layout it is 0, which puts the gradient's end
            // at x 0, so everything right of there takes the end color.
            val gradWidth = owner.cardView.measuredWidth
            val shader = LinearGradient(
                gradStart,
                0f,
                gradWidth.toFloat(),
                ds.textSize,
                ContextCompat.getColor(host.context, R.color.colorPrimary),
                ContextCompat.getColor(host.context, R.color.color_FF2600),
                Shader.TileMode.CLAMP
            )
            ds.shader = shader
        }
    }
}
