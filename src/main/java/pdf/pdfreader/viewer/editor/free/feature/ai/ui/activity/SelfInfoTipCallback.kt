package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/**
 * The last step of AISelfInfoActivity's introduction has typed itself in: the tip comes up (and
 * then the action button shakes, ShowAnimatorListener), with the content and footer. Kind 1 of
 * app.callbacks3.ActionDispatcher, copied to stand with its caller (SelfInfoTypingCallback).
 */
class SelfInfoTipCallback(private val target: AISelfInfoActivity) : (CharSequence, Boolean) -> Unit {
    override fun invoke(p1: CharSequence, p2: Boolean) {
                val activity = target
                if (!activity.isFinishingOrDestroyed()) {
                    activity.binding.tipView.visibility = View.VISIBLE
                    val keyframeAnimator = ObjectAnimator.ofFloat(activity.binding.tipView,
                        i_2.k("", ""), 0.0f, 1.0f, 1.0f, 1.0f)
                    val firstRiseAnimator = ObjectAnimator.ofFloat(activity.binding.tipView,
                        i_2.k("", ""), 0.0f, 1.0f)
                    val secondRiseAnimator = ObjectAnimator.ofFloat(activity.binding.tipView,
                        i_2.k("", ""), 0.0f, 1.0f)
                    activity.animatorSet = AnimatorSet().apply { duration = 300L }
                    activity.animatorSet?.addListener(ShowAnimatorListener(activity))
                    activity.animatorSet?.playTogether(keyframeAnimator, firstRiseAnimator, secondRiseAnimator)
                    activity.animatorSet?.start()
                }
                activity.binding.contentView.visibility = View.VISIBLE
                activity.binding.footerView.visibility = View.VISIBLE
    }
}
