/*
 * animateEntrance gives a result screen its finished look. It starts a looping animation view,
 * chooses the icon from resultType, and fades in the title, icon, animation view and, when
 * isPremium() is false, the footer. It then rewrites sizes, ConstraintLayout anchors and the title
 * text. The animator set is tied to owner's lifecycle through AnimatorCancelObserver.
 */
package app.ui.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.binding.ResultViewBinding
import app.crash.AppLogger
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

class ResultAnimator {

    companion object {
        init {
            i_2.k("", "")
        }

        fun animateEntrance(owner: LifecycleOwner, viewBinding: ResultViewBinding, resultType: Int?) {
            val rootView = viewBinding.rootView
            val adHolder = viewBinding.footerView
            val applyId = viewBinding.titleText
            val lottie = viewBinding.animationView

            lottie.setAnimation(2131886140)
            lottie.repeatCount = ValueAnimator.INFINITE

            i_2.k("", "")
            val imageView = viewBinding.iconView
            imageView.visibility = View.VISIBLE
            // Types 2, 4, and 3 or 8 each get their own icon; null and every other value fall
            // through to the last image.
            if (resultType == 2) {
                imageView.setImageResource(2131232457)
            } else if (resultType == 4) {
                imageView.setImageResource(2131232459)
            } else if (resultType == 3 || resultType == 8) {
                imageView.setImageResource(2131232460)
            } else {
                imageView.setImageResource(2131232458)
            }
            val context = rootView.context
            lottie.playAnimation()
            try {
                val thumb = 660L
                val duration = 870L
                val delay = 280L
                val set = AnimatorSet()
                // Each animator runs from 0.0 to 1.0 over 660 ms after a 280 ms delay. Separate
                // play calls put them side by side, so they all start together.
                val anim1 = ObjectAnimator.ofFloat(applyId, i_2.k("", ""), 0.0f, 1.0f)
                anim1.duration = thumb
                anim1.startDelay = delay
                set.play(anim1)
                set.interpolator = LinearInterpolator()
                val anim2 = ObjectAnimator.ofFloat(imageView, i_2.k("", ""), 0.0f, 1.0f)
                anim2.duration = thumb
                anim2.startDelay = delay
                set.play(anim2)
                // Set to 0 first so the animation view stays hidden through the 280 ms delay.
                lottie.alpha = 0.0f
                val anim3 = ObjectAnimator.ofFloat(lottie, i_2.k("", ""), 0.0f, 1.0f)
                anim3.duration = thumb
                anim3.startDelay = delay
                set.play(anim3)
                val ad = BillingConfigImpl.instance
                // The footer animates only when isPremium() is false, taking 870 ms instead of
                // 660, so it ends at 1150 ms rather than 940.
                if (!ad.isPremium()) {
                    val anim4 = ObjectAnimator.ofFloat(adHolder, i_2.k("", ""), 0.0f, 1.0f)
                    anim4.duration = duration
                    anim4.startDelay = delay
                    set.play(anim4)
                }
                set.start()
                owner.lifecycle.addObserver(AnimatorCancelObserver(set))
            } catch (e: Exception) {
                AppLogger.logException(context, e)
                applyId.alpha = 1.0f
                val ad = BillingConfigImpl.instance
                if (!ad.isPremium()) {
                    adHolder.alpha = 1.0f
                }
            }
            val context2 = rootView.context
            i_2.k("", "")
            // These layout changes run outside the try. Each cast assumes the view's parent is a
            // ConstraintLayout, and any other parent throws ClassCastException.
            val lParams = lottie.layoutParams
            val lParams2 = lParams as ConstraintLayout.LayoutParams
            val logoSize = context2.resources.getDimensionPixelSize(2131165821)
            lParams2.width = logoSize
            lParams2.height = logoSize
            lottie.layoutParams = lParams2
            i_2.k("", "")
            val ratioView = viewBinding.ratioView
            val ratioView_params = ratioView.layoutParams
            val ratioView_params2 = ratioView_params as ConstraintLayout.LayoutParams
            // The ratio view's height becomes 18% of its parent's, for example 360 px in a 2000 px
            // layout.
            ratioView_params2.matchConstraintPercentHeight = 0.18f
            ratioView.layoutParams = ratioView_params2

            val title_size = context2.resources.getDimension(2131166845)
            // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size without a
            // second scaling.
            applyId.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size)
            viewBinding.backgroundImage.setImageResource(2131232837)
            i_2.k("", "")
            val title_params = applyId.layoutParams
            val title_params2 = title_params as ConstraintLayout.LayoutParams
            title_params2.bottomMargin = 0
            title_params2.topMargin = context2.resources.getDimensionPixelSize(2131165713)
            // -1 is ConstraintLayout.LayoutParams.UNSET, so this clears the title's bottom anchor,
            // and its top is then placed below the icon.
            title_params2.bottomToTop = -1
            title_params2.topToBottom = imageView.id
            applyId.layoutParams = title_params2
            i_2.k("", "")
            val layoutB_b = viewBinding.buttonView
            val layoutB_b_params = layoutB_b.layoutParams
            val layoutB_b_params2 = layoutB_b_params as ConstraintLayout.LayoutParams
            layoutB_b_params2.bottomToTop = -1
            // 0 is PARENT_ID, which pins the button view to the parent's bottom in place of its
            // cleared bottomToTop anchor.
            layoutB_b_params2.bottomToBottom = 0
            layoutB_b_params2.bottomMargin =
                context2.resources.getDimensionPixelSize(2131165886)
            layoutB_b.layoutParams = layoutB_b_params2
            i_2.k("", "")
            val footerView_params = adHolder.layoutParams
            val footerView_params2 = footerView_params as ConstraintLayout.LayoutParams
            // The footer sits directly above the button view, and its bottom-to-bottom anchor is
            // cleared.
            footerView_params2.bottomToTop = layoutB_b.id
            footerView_params2.bottomToBottom = -1
            footerView_params2.bottomMargin =
                context2.resources.getDimensionPixelSize(2131165732)
            adHolder.layoutParams = footerView_params2
            val string = context2.getString(2131953144)
            applyId.text = string
        }
    }
}
