package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import helper.LayoutHelper
import holders.ItemBinding
import layouts.GradientTextBinding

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

                val width = activity.requireBinding().gradientText.paint.measureText(activity.requireBinding().gradientText.text.toString())
                val context = v.context
                val startX = if (LayoutHelper.isRtl(context, context, "M2VEQzpuGGUZdE0ufi4p", "pMQbDWGy")) {
                    v.measuredWidth.toFloat()
                } else {
                    0F
                }
                val endContext = v.context
                val endX =
                    if (LayoutHelper.isRtl(endContext, endContext, "M2VEQzpuGGUZdE0ufi4p", "WwKk4rWA")) v.measuredWidth - width else width

                activity.requireBinding().gradientText.paint.shader = LinearGradient(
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

                val titleTextView = (target as ItemBinding).titleTextView as AppCompatTextView
                val width = titleTextView.paint.measureText(titleTextView.text.toString())

                val context = v.context
                val startX = if (LayoutHelper.isRtl(context, context, "P2UZQzduLGUMdHsuWi4p", "LvCTSijE")) {
                    v.measuredWidth.toFloat()
                } else {
                    0F
                }
                val endContext = v.context
                val endX =
                    if (LayoutHelper.isRtl(endContext, endContext, "KWUFQzZuI2VPdE8uHC4p", "J2NqYWkA")) v.measuredWidth - width else width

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
                val paint = (fragment.binding!! as GradientTextBinding).textView.paint
                val width =
                    paint.measureText((fragment.binding!! as GradientTextBinding).textView.text.toString())
                val context = v.context
                val startX = if (LayoutHelper.isRtl(context, context, "PmU1QzpuOWVPdE8uHC4p", "yTYAUMbq")) {
                    v.measuredWidth.toFloat()
                } else {
                    0F
                }
                val endContext = v.context
                val endX =
                    if (LayoutHelper.isRtl(endContext, endContext, "P2UZQzduLGUMdHsuWi4p", "aXVP4g7F")) {
                        v.measuredWidth - width
                    } else {
                        width
                    }
                (fragment.binding!! as GradientTextBinding).textView.paint.shader = LinearGradient(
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
