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
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import views.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.BillingIntroduceDetailView
import databinding.OverlayBinding
import pdf.pdfreader.viewer.editor.free.R

/** The Black Friday paywall: the discounted yearly offer of BillingConfigImpl.saveYearProductFlow. */
class SubscriptionBlackFridayActivity : BaseSubscriptionActivity() {

    private val binding: SubscriptionBlackFridayBinding by lazy { inflateBinding() }

    /**
     * Binds the Black Friday paywall layout; a missing required child ends in an exception naming it (copied from app.ui.LazyInitializer kind 7, which stays out of the build).
     */
    private fun inflateBinding(): SubscriptionBlackFridayBinding {
        val view = this.layoutInflater
            .inflate(2131558494, null, false)
        // The lookups mostly run in ascending id order, but 2131366130 is checked last.
        // When several children are missing, the message names whichever comes first in
        // this chain, not the lowest id.
        var missingId = 2131362232
        run bind@{
            ViewLookup.findChildViewById(2131362232, view) as TextView? ?: return@bind
            missingId = 2131362360
            val restoreView = ViewLookup.findChildViewById(2131362360, view) as TextView? ?: return@bind
            missingId = 2131362509
            val closeView = ViewLookup.findChildViewById(2131362509, view) as AppCompatImageView? ?: return@bind
            missingId = 2131362592
            val animationView = ViewLookup.findChildViewById(2131362592, view) as LottieAnimationView? ?: return@bind
            missingId = 2131362615
            val continueView = ViewLookup.findChildViewById(2131362615, view) as TextView? ?: return@bind
            missingId = 2131363838
            // The ViewStub is passed on uninflated. Its content exists only after
            // something calls inflate on it.
            val stub = ViewLookup.findChildViewById(2131363838, view) as ViewStub? ?: return@bind
            missingId = 2131364335
            ViewLookup.findChildViewById(2131364335, view) as Space? ?: return@bind
            missingId = 2131364336
            ViewLookup.findChildViewById(2131364336, view) as Space? ?: return@bind
            missingId = 2131364337
            ViewLookup.findChildViewById(2131364337, view) as Space? ?: return@bind
            missingId = 2131364338
            ViewLookup.findChildViewById(2131364338, view) as Space? ?: return@bind
            missingId = 2131364339
            ViewLookup.findChildViewById(2131364339, view) as Space? ?: return@bind
            missingId = 2131364434
            val termsView = ViewLookup.findChildViewById(2131364434, view) as TextView? ?: return@bind
            missingId = 2131364607
            val priceView = ViewLookup.findChildViewById(2131364607, view) as TextView? ?: return@bind
            missingId = 2131364746
            ViewLookup.findChildViewById(2131364746, view) as BillingIntroduceDetailView? ?: return@bind
            missingId = 2131364979
            ViewLookup.findChildViewById(2131364979, view) as AppCompatImageView? ?: return@bind
            missingId = 2131364980
            ViewLookup.findChildViewById(2131364980, view) as AppCompatImageView? ?: return@bind
            missingId = 2131364981
            val titleView = ViewLookup.findChildViewById(2131364981, view) as TextView? ?: return@bind
            missingId = 2131365083
            val renewPolicyView = ViewLookup.findChildViewById(2131365083, view) as TextView? ?: return@bind
            missingId = 2131365130
            val privacyView = ViewLookup.findChildViewById(2131365130, view) as TextView? ?: return@bind
            missingId = 2131365254
            // Of the Space views looked up here, only this one reaches the binding. The
            // other five only have to be present.
            val space = ViewLookup.findChildViewById(2131365254, view) as Space? ?: return@bind
            missingId = 2131366128
            val subtitleView = ViewLookup.findChildViewById(2131366128, view) as TextView? ?: return@bind
            missingId = 2131366131
            val layout = ViewLookup.findChildViewById(2131366131, view) as ConstraintLayout? ?: return@bind
            missingId = 2131366132
            val planNameView = ViewLookup.findChildViewById(2131366132, view) as AppCompatTextView? ?: return@bind
            missingId = 2131366133
            val planPriceView = ViewLookup.findChildViewById(2131366133, view) as TextView? ?: return@bind
            missingId = 2131366134
            val planIconView = ViewLookup.findChildViewById(2131366134, view) as AppCompatImageView? ?: return@bind
            missingId = 2131366135
            val noticeView = ViewLookup.findChildViewById(2131366135, view) as TextView? ?: return@bind
            missingId = 2131366130
            ViewLookup.findChildViewById(2131366130, view) as TextView? ?: return@bind
            // The root is cast after every child is found, so a wrong root type is
            // reported only when the whole chain succeeds.
            val root = view as ConstraintLayout
            return SubscriptionBlackFridayBinding(
                root, restoreView, closeView, animationView, continueView, stub, termsView, priceView, titleView, renewPolicyView,
                privacyView, space, subtitleView, layout, planNameView, planPriceView, planIconView, noticeView
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(
            kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpMGhZSQM6IA==", "UjRrDyGE") + resourceName
        )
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
