package app.async

import android.animation.ValueAnimator
import android.view.View
import app.pdfreader.bridge.helpers.AttributionCallback
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AskQuestionView

class AlphaAnimationListener(val targetView: View, val source: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                targetView.alpha = (source as ValueAnimator).animatedValue as Float
            }

            else -> {
                val f =
                    AttributionCallback.readAnimatedValue("OW4EbTl0MW9u", "RHbpSCKy", animation) as Float
                targetView.alpha = f
                val i = (f * (source as AskQuestionView).iconSize).toInt()
                targetView.layoutParams.height = i
                targetView.layoutParams.width = i
                targetView.layoutParams = targetView.layoutParams
            }
        }
    }
}
