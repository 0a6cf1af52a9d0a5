package pdf.pdfreader.viewer.editor.free.ui.act

import android.animation.ValueAnimator
import app.pdfreader.bridge.helpers.AttributionCallback

class LanguageAnimatorUpdateListener(
    val activity: LanguageChooseActivity,
    val translationScale: Int
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = AttributionCallback.readAnimatedValue("PXQ=", "pTltPywI", animation) as Float
        val translation: Float = translationScale * value
        activity.getBinding().container.translationY = translation
    }
}
