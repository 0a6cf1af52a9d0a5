package pdf.pdfreader.viewer.editor.free.feature.billing.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.billing.OfferPlan
import databinding.CouponTestEBinding

/**
 * The coupon a paywall offers: the discounted and the regular yearly price. Claiming it flies the
 * coupon onto the page's yearly plan ([anchorView]) and reports the claim; closing reports a dismissal.
 */
class CouponTestEDialog(
    context: Context,
    val offer: OfferPlan,
    val anchorView: View?,
    val listener: CouponDialogListener,
) : AppCompatDialog(context) {

    val binding: CouponTestEBinding by lazy(CouponTestEBindingFactory(this))

    var isActionHandled = false
    var isClaimed = false
    var countDownTimer: CountDownTimer? = null
    var animator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.afterDiscountTv.text = offer.formatPrice
        binding.savePrice1Tv.text = offer.price
        binding.couponClaimTv.setOnClickListener(ClaimClickListener(this))
        binding.closeIv.setOnClickListener(CloseClickListener(this))
        setOnCancelListener { listener.cancel() }
        setOnDismissListener {
            animator?.cancel()
            if (!isClaimed) listener.onDismissed()
        }
    }
}

/** Shrinks the coupon towards the plan it lands on. */
internal class CouponAnimationUpdateListener(
    private val dialog: CouponTestEDialog,
    private val target: Pair<Float, Float>,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        val container = dialog.binding.containerCl
        container.scaleX = fraction
        container.scaleY = fraction
        container.translationX = target.first * (1f - fraction)
        container.translationY = target.second * (1f - fraction)
    }
}

/** Closes the dialog once the coupon has landed and reports the claim. */
internal class CouponAnimationEndListener(private val dialog: CouponTestEDialog) : android.animation.AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: android.animation.Animator) {
        dialog.dismiss()
        dialog.listener.onClaimed()
    }
}
