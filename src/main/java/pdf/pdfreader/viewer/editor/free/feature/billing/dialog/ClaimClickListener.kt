/*
 * Handles a click that claims the coupon. It sets isActionHandled, so repeat clicks and
 * CloseClickListener return early, and starts any countdown timer. It then runs a linear 1167 ms
 * animation from 1 to 0, whose update listener receives an offset from the animation view toward
 * the year_plan_save_tv label inside the anchor view.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.dialog

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import pdf.pdfreader.viewer.editor.free.R

internal class ClaimClickListener(private val dialog: CouponTestEDialog) : (View) -> Unit {

    override fun invoke(v: View) {
        if (dialog.isActionHandled) return

        dialog.isActionHandled = true
        dialog.isClaimed = true

        dialog.countDownTimer?.also {
            it.start()
        }

        val point = dialog.anchorView
            ?.run {
                val anchorLocation = IntArray(2)
                val animViewLocation = IntArray(2)
                getLocationInWindow(anchorLocation)
                dialog.binding.animView.getLocationInWindow(animViewLocation)
                val priceView = findViewById<View>(R.id.year_plan_save_tv)
                // With no such label, as with no anchor, the offset is (0, 0).
                if (priceView == null) 0f to 0f
                else {
                    // This is the anchor's half width minus the label's centre. For a width of
                    // 400, left 50 and label width 100, it gives 200 - 50 - 50 = 100.
                    val x2 = measuredWidth / 2f - priceView.left - priceView.measuredWidth / 2f
                    val y2 = anchorLocation[1] - (animViewLocation[1] + dialog.binding.animView.measuredHeight / 2f) + priceView.top + priceView.measuredHeight / 2f
                    x2 to y2
                }
            } ?: Pair(0f, 0f)

        val animator = ValueAnimator.ofFloat(1f, 0f).apply {
            addListener(CouponAnimationEndListener(dialog))
            addUpdateListener(CouponAnimationUpdateListener(dialog, point))
            interpolator = LinearInterpolator()
            duration = 1167
        }
        dialog.animator = animator
        animator.start()
    }
}
