/*
 * Puts a horizontal LinearGradient shader on a title's text paint each time the observed view's
 * layout changes. The mode picks the target: 0 is a SubscriptionDarkSplashW2Activity's titleText,
 * 1 is a CardBinding's titleTextView, and any other value is a SubscriptionRetainFragment's
 * headerText. The target is untyped, so it must match the mode or the cast throws
 * ClassCastException. Each branch spans the gradient over the text's measured width, mirrored for
 * right-to-left layouts.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.binding.CardBinding
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

class TextGradientLayoutListener(private val target: Any, private val mode: Int) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int,
        bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        when (mode) {
            0 -> {
                // The measured width is kept in the tag so the gradient is only rebuilt when it changes
                if (v.measuredWidth == v.tag as? Int) return
                v.tag = v.measuredWidth

                val activity = target as SubscriptionDarkSplashW2Activity

                val width = activity.binding.titleText.paint.measureText(activity.binding.titleText.text.toString())
                val context = v.context
                // In RTL the gradient runs from the view's right edge leftward by the text width.
                // For example, a 400 px view with 150 px of text runs from x=400 to x=250, against
                // 0 to 150 in LTR.
                val startX = if (ContextExtensions.isRtl(context)) {
                    v.measuredWidth.toFloat()
                } else {
                    0F
                }
                val endContext = v.context
                val endX =
                    if (ContextExtensions.isRtl(endContext)) v.measuredWidth - width else width

                // Only this mode also slants the gradient vertically, from the measured height at
                // the start to 0 at the end, with its three colours stopped at 0, 0.61 and 1.
                activity.binding.titleText.paint.shader = LinearGradient(
                    startX,
                    (v.measuredHeight / 1).toFloat(),
                    endX,
                    0F,
                    intArrayOf(-12802318, -12305166, -6474006),
                    floatArrayOf(0f, 0.61f, 1f),
                    Shader.TileMode.CLAMP
                )
            }

            1 -> {
                if (v.measuredWidth == v.tag as? Int) return

                v.tag = v.measuredWidth

                // The text width is read only when the view width changes, so new text at the same
                // width keeps the old gradient span.
                val titleTextView = (target as CardBinding).titleTextView as AppCompatTextView
                val width = titleTextView.paint.measureText(titleTextView.text.toString())

                val context = v.context
                val startX = if (ContextExtensions.isRtl(context)) {
                    v.measuredWidth.toFloat()
                } else {
                    0F
                }
                val endContext = v.context
                val endX =
                    if (ContextExtensions.isRtl(endContext)) v.measuredWidth - width else width

                // A null positions array spreads the colours evenly along the gradient.
                titleTextView.paint.shader = LinearGradient(
                    startX,
                    0F,
                    endX,
                    0F,
                    intArrayOf(-72769, -11125),
                    null,
                    Shader.TileMode.CLAMP
                )
            }

            else -> {
                if (v.measuredWidth == v.tag as? Int) return

                v.tag = v.measuredWidth

                val fragment = target as SubscriptionRetainFragment
                val paint = fragment.binding.headerText.paint
                val width =
                    paint.measureText(fragment.binding.headerText.text.toString())
                val context = v.context
                val startX = if (ContextExtensions.isRtl(context)) {
                    v.measuredWidth.toFloat()
                } else {
                    0F
                }
                val endContext = v.context
                val endX =
                    if (ContextExtensions.isRtl(endContext)) {
                        v.measuredWidth - width
                    } else {
                        width
                    }
                // This is the same horizontal span as mode 1, here with three evenly spaced
                // colours on headerText.
                fragment.binding.headerText.paint.shader = LinearGradient(
                    startX,
                    0F,
                    endX,
                    0F,
                    intArrayOf(-9583, -21943, -705579),
                    null,
                    Shader.TileMode.CLAMP
                )
            }
        }
    }
}
