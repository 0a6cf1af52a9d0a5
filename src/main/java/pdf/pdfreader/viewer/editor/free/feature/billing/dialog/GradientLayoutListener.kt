/*
 * Sets a two-colour linear gradient on the host dialog's tvGradient paint whenever the observed
 * view's measured width changes, and does nothing while enabled is true. The view's tag caches the
 * width last used. Two TaggedCallback checks decide whether each end of the gradient sits at the
 * view's left or right edge.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.dialog

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View

import app.binding.GradientTextBinding
import app.pdfreader.bridge.helpers.TaggedCallback

class GradientLayoutListener(val enabled: Boolean, val host: VoicePackagePurchaseDialog) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (!enabled) {
            val widthColorBar = v.measuredWidth
            val widthOld = v.tag
            // The last measured width is kept in the tag so the shader is only rebuilt on width changes.
            if (widthOld !is Int || widthColorBar != widthOld) {
                v.tag = v.measuredWidth
                val width = v.measuredWidth.toFloat()
                val context = v.context
                // Because width equals measuredWidth, a true check puts x0 at the right edge and
                // x1 at 0, and a false check does the opposite. For a 300 by 60 view, two true
                // checks run the gradient from (300,0) to (0,60), and two false checks from (0,0)
                // to (300,60).
                val x0: Float = if (TaggedCallback.checkContexts(context, context, "P2UZQzduLGUMdHsuWi4p", "pp5LjA6N"))
                    v.measuredWidth.toFloat() else 0f
                val context1 = v.context
                val x1: Float = if (TaggedCallback.checkContexts(context1, context1, "P2UZQzduLGUMdHsuWi4p", "pelQ0TfN"))
                    v.measuredWidth - width else width
                (host.binding!! as GradientTextBinding).tvGradient.paint.setShader(
                    LinearGradient(
                        x0, 0f, x1, v.measuredHeight.toFloat(),
                        intArrayOf(
                            -14874513,
                            -14210660
                        ), null, Shader.TileMode.CLAMP
                    )
                )
            }
        }
    }
}
