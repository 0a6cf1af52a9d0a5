package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.content.Context
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.pdfreader.bridge.helpers.AttributionCallback
import android.widget.Space
import app.ads2.ToastHelper
import app.billing.SaveYearProductInfo
import app.binding.SubscriptionBlackFridayBinding
import app.ui.LazyInitializer
import databinding.OverlayBinding
import pdf.pdfreader.viewer.editor.free.R

/** The Black Friday paywall: the discounted yearly offer of BillingConfigImpl.saveYearProductFlow. */
class SubscriptionBlackFridayActivity : BaseSubscriptionActivity() {

    private val binding: SubscriptionBlackFridayBinding by lazy {
        LazyInitializer(this, 7).invoke() as SubscriptionBlackFridayBinding
    }

    /** The purchase overlay was inflated from its stub. */
    var stubInflated = false

    var overlayBinding: OverlayBinding? = null

    private var offer: SaveYearProductInfo? = null

    fun binding(): SubscriptionBlackFridayBinding = binding

    override fun createContentView(): View = binding.root

    override fun getSpacer(): Space = binding.spacer

    override fun isDefaultFlowEnabled(): Boolean = false

    override fun shouldShowPlans(): Boolean = false

    override fun initData() {}

    override fun initViews() {
        super.initViews()
        binding.titleView.addOnLayoutChangeListener(BillingLayoutChangeListener(this, 0))
        // Kind 0 of the billing stub inflater, copied to stand here (that file stays out of the build).
        binding.overlayStub.setOnInflateListener { _, inflated ->
            val activity: SubscriptionBlackFridayActivity = this
            activity.stubInflated = true
            val item: OverlayBinding = OverlayBinding.bind(inflated)
            // The overlay takes the clicks meant for the page under it (BillingClickListener kind 0).
            (item.root as ConstraintLayout).setOnClickListener { }
            val tvContent: TextView = item.messageView as TextView
            val context: Context = tvContent.context
            val contentText: String = activity.getString(
                R.string.subs_message, AttributionCallback.checkAndDecode("", "", context, "", "")
            )
            val textPaint: TextPaint = tvContent.paint
            tvContent.text = SubscriptionDarkTestActivity.gradientHighlight(context, contentText, textPaint)
            item.animationView.playAnimation()
            activity.overlayBinding = item
        }
        binding.closeView.setOnClickListener { onBackPressedFallback() }
        binding.restoreView.setOnClickListener { restoreSubscribe() }
        binding.termsView.setOnClickListener { openTermsOfUse() }
        binding.privacyView.setOnClickListener { openPrivacyPolicy() }
        binding.continueView.setOnClickListener { offer?.let { startPurchaseProduction(it.plan.productOfferId) } }
        binding.animationView.playAnimation()
    }

    override fun onPlanInfoLoaded(info: SaveYearProductInfo) {
        offer = info
        binding.planNameView.text = info.plan.planName
        binding.planPriceView.text = info.plan.planPrice
        binding.priceView.text = getString(R.string.home_promotion_enjoy_discoutn, info.plan.planPrice)
    }

    override fun showToast(message: String, success: Boolean) {
        ToastHelper.showToastWithStatusIcon(
            this, false, message, !success,
            if (success) R.drawable.ic_subscription_positive else R.drawable.ic_subscription_negative
        )
    }
}
