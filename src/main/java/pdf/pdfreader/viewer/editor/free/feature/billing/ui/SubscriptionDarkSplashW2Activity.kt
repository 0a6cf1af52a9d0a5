package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import app.analytics.EventLogger
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import option.OptionItemBinding
import toolbar.ToolbarBinding
import com.airbnb.lottie.LottieAnimationView
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup
import pdf.pdfreader.viewer.editor.free.ui.widget.LineGradientTextView
import pdf.pdfreader.viewer.editor.free.widget.scroll.ReaderNestedScrollView
import pdf.pdfreader.viewer.editor.free.widget.text.ItalicTextView
import views.ViewLookup
import app.billing.ProductInfo
import app.binding.SubscriptionBinding
import listener.CountListener
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.state.SubscriptionRetainPage
import billingstate.SubscriptionUiState
import kotlin.collections.i_2

class SubscriptionDarkSplashW2Activity : BaseSubscriptionActivity() {

    val binding: SubscriptionBinding by lazy { inflateBinding() }

    /** Inflates and binds the screen's layout (it was kind 6 of app.ui.LambdaFactory, which only this screen started). */
    private fun inflateBinding(): SubscriptionBinding {
        val root = layoutInflater.inflate(2131558499, null, false)
        fun missingView(id: Int): Nothing {
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException(i_2.k("", "") + resourceName)
        }
        ViewLookup.findChildViewById(2131361945, root) as AppCompatImageView? ?: missingView(2131361945)
        val memberInfoGroup = ViewLookup.findChildViewById(2131361946, root) as Group? ?: missingView(2131361946)
        ViewLookup.findChildViewById(2131361947, root) as AppCompatImageView? ?: missingView(2131361947)
        val memberSlideGroup = ViewLookup.findChildViewById(2131361948, root) as Group? ?: missingView(2131361948)
        ViewLookup.findChildViewById(2131361950, root) as AppCompatImageView? ?: missingView(2131361950)
        val membersGroup = ViewLookup.findChildViewById(2131361951, root) as Group? ?: missingView(2131361951)
        ViewLookup.findChildViewById(2131361952, root) as AppCompatImageView? ?: missingView(2131361952)
        ViewLookup.findChildViewById(2131362167, root) as AppCompatImageView? ?: missingView(2131362167)
        ViewLookup.findChildViewById(2131362172, root) as TextView? ?: missingView(2131362172)
        ViewLookup.findChildViewById(2131362220, root) as ImageView? ?: missingView(2131362220)
        ViewLookup.findChildViewById(2131362232, root) as TextView? ?: missingView(2131362232)
        ViewLookup.findChildViewById(2131362360, root) as TextView? ?: missingView(2131362360)
        val glOutsideGuide = ViewLookup.findChildViewById(2131362509, root) as AppCompatImageView? ?: missingView(2131362509)
        ViewLookup.findChildViewById(2131362569, root) as ConstraintLayout? ?: missingView(2131362569)
        val lottieAnimation = ViewLookup.findChildViewById(2131362592, root) as LottieAnimationView? ?: missingView(2131362592)
        val titleText = ViewLookup.findChildViewById(2131362615, root) as TextView? ?: missingView(2131362615)
        val logoLayout = ViewLookup.findChildViewById(2131363168, root) ?: missingView(2131363168)
        val btnOpenPurchanseBottom = ViewLookup.findChildViewById(2131363179, root) ?: missingView(2131363179)
        ViewLookup.findChildViewById(2131363252, root) as ImageView? ?: missingView(2131363252)
        ViewLookup.findChildViewById(2131363457, root) as ImageView? ?: missingView(2131363457)
        val linearBottomPurchase = ViewLookup.findChildViewById(2131363647, root) as Group? ?: missingView(2131363647)
        val paySkuLayout = ViewLookup.findChildViewById(2131363838, root) as ViewStub? ?: missingView(2131363838)
        ViewLookup.findChildViewById(2131364105, root) as AppCompatImageView? ?: missingView(2131364105)
        val btnAirDrop = ViewLookup.findChildViewById(2131364097, root) as Group? ?: missingView(2131364097)
        ViewLookup.findChildViewById(2131364107, root) as AppCompatImageView? ?: missingView(2131364107)
        ViewLookup.findChildViewById(2131364335, root) as Space? ?: missingView(2131364335)
        val toolbarView = ViewLookup.findChildViewById(2131364429, root) ?: missingView(2131364429)
        // Views inside the included toolbar report against the toolbar's own resources.
        fun missingToolbarView(id: Int): Nothing {
            val resourceName = toolbarView.resources.getResourceName(id)
            throw NullPointerException(i_2.k("", "") + resourceName)
        }
        ViewLookup.findChildViewById(2131364454, toolbarView) as Space? ?: missingToolbarView(2131364454)
        val tvSubscriptionActive = ViewLookup.findChildViewById(2131364455, toolbarView) as LineGradientTextView? ?: missingToolbarView(2131364455)
        ViewLookup.findChildViewById(2131364456, toolbarView) as AppCompatImageView? ?: missingToolbarView(2131364456)
        ViewLookup.findChildViewById(2131364457, toolbarView) as AppCompatImageView? ?: missingToolbarView(2131364457)
        ViewLookup.findChildViewById(2131364458, toolbarView) as AppCompatImageView? ?: missingToolbarView(2131364458)
        ViewLookup.findChildViewById(2131364459, toolbarView) as AppCompatImageView? ?: missingToolbarView(2131364459)
        ViewLookup.findChildViewById(2131364460, toolbarView) as AppCompatImageView? ?: missingToolbarView(2131364460)
        val tvSubscription = ViewLookup.findChildViewById(2131364461, toolbarView) as LineGradientTextView? ?: missingToolbarView(2131364461)
        val toolbar = ToolbarBinding(2, toolbarView as ConstraintLayout, tvSubscriptionActive, tvSubscription)
        val tvdaySale = ViewLookup.findChildViewById(2131364434, root) as TextView? ?: missingView(2131364434)
        ViewLookup.findChildViewById(2131364435, root) as TextView? ?: missingView(2131364435)
        ViewLookup.findChildViewById(2131364436, root) as TextView? ?: missingView(2131364436)
        ViewLookup.findChildViewById(2131364437, root) as TextView? ?: missingView(2131364437)
        ViewLookup.findChildViewById(2131364438, root) as TextView? ?: missingView(2131364438)
        ViewLookup.findChildViewById(2131364439, root) as TextView? ?: missingView(2131364439)
        ViewLookup.findChildViewById(2131364440, root) as TextView? ?: missingView(2131364440)
        ViewLookup.findChildViewById(2131364441, root) as TextView? ?: missingView(2131364441)
        ViewLookup.findChildViewById(2131364442, root) as TextView? ?: missingView(2131364442)
        ViewLookup.findChildViewById(2131364443, root) as TextView? ?: missingView(2131364443)
        ViewLookup.findChildViewById(2131364449, root) as TextView? ?: missingView(2131364449)
        ViewLookup.findChildViewById(2131364450, root) as TextView? ?: missingView(2131364450)
        ViewLookup.findChildViewById(2131364451, root) as TextView? ?: missingView(2131364451)
        ViewLookup.findChildViewById(2131364452, root) as TextView? ?: missingView(2131364452)
        ViewLookup.findChildViewById(2131364453, root) as TextView? ?: missingView(2131364453)
        ViewLookup.findChildViewById(2131364462, root) as AppCompatImageView? ?: missingView(2131364462)
        val dividerView = ViewLookup.findChildViewById(2131364463, root) ?: missingView(2131364463)
        ViewLookup.findChildViewById(2131364464, root) as AppCompatImageView? ?: missingView(2131364464)
        val italicTitle = ViewLookup.findChildViewById(2131364465, root) as ItalicTextView? ?: missingView(2131364465)
        val priceText = ViewLookup.findChildViewById(2131364607, root) as TextView? ?: missingView(2131364607)
        val scrollView = ViewLookup.findChildViewById(2131364746, root) as ReaderNestedScrollView? ?: missingView(2131364746)
        val subscriptionSkuGroup = ViewLookup.findChildViewById(2131364950, root) as SubscriptionSKUGroup? ?: missingView(2131364950)
        ViewLookup.findChildViewById(2131365078, root) as TextView? ?: missingView(2131365078)
        ViewLookup.findChildViewById(2131365067, root) as ConstraintLayout? ?: missingView(2131365067)
        val txtAutoRenewPolicy = ViewLookup.findChildViewById(2131365083, root) as TextView? ?: missingView(2131365083)
        val txtBottomMessage = ViewLookup.findChildViewById(2131365130, root) as TextView? ?: missingView(2131365130)
        val topView = ViewLookup.findChildViewById(2131365244, root) ?: missingView(2131365244)
        ViewLookup.findChildViewById(2131365245, root) as AppCompatImageView? ?: missingView(2131365245)
        val topSpace = ViewLookup.findChildViewById(2131365254, root) as Space? ?: missingView(2131365254)
        ViewLookup.findChildViewById(2131365280, root) as AppCompatImageView? ?: missingView(2131365280)
        val groupTop = ViewLookup.findChildViewById(2131365281, root) as Group? ?: missingView(2131365281)
        ViewLookup.findChildViewById(2131365283, root) as AppCompatImageView? ?: missingView(2131365283)
        val viewItem1 = OptionItemBinding.bind(ViewLookup.findChildViewById(2131365811, root) ?: missingView(2131365811))
        val viewItem2 = OptionItemBinding.bind(ViewLookup.findChildViewById(2131365812, root) ?: missingView(2131365812))
        val viewItem3 = OptionItemBinding.bind(ViewLookup.findChildViewById(2131365813, root) ?: missingView(2131365813))
        ViewLookup.findChildViewById(2131365814, root) as LinearLayout? ?: missingView(2131365814)
        ViewLookup.findChildViewById(2131365815, root) as AppCompatTextView? ?: missingView(2131365815)
        ViewLookup.findChildViewById(2131365816, root) as AppCompatTextView? ?: missingView(2131365816)
        ViewLookup.findChildViewById(2131365817, root) as AppCompatTextView? ?: missingView(2131365817)
        val viewVnpayNotice = ViewLookup.findChildViewById(2131366135, root) as TextView? ?: missingView(2131366135)
        return SubscriptionBinding(
            root as ConstraintLayout,
            memberInfoGroup,
            memberSlideGroup,
            membersGroup,
            glOutsideGuide,
            lottieAnimation,
            titleText,
            logoLayout,
            btnOpenPurchanseBottom,
            linearBottomPurchase,
            paySkuLayout,
            btnAirDrop,
            toolbar,
            tvdaySale,
            dividerView,
            italicTitle,
            priceText,
            scrollView,
            subscriptionSkuGroup,
            txtAutoRenewPolicy,
            txtBottomMessage,
            topView,
            topSpace,
            groupTop,
            viewItem1,
            viewItem2,
            viewItem3,
            viewVnpayNotice
        )
    }

    override fun createContentView(): View = binding.root

    override fun getSpacer(): Space = binding.spacer

    override fun initData() {}

    override fun initViews() {
        super.initViews()
        binding.closeButton.setOnClickListener { onBackPressedFallback() }
        binding.ctaText.setOnClickListener { onContinueClick() }
        binding.skuGroup.yearPlanLayout?.setOnClickListener { selectPlan(SubscriptionType.YEAR) }
        binding.skuGroup.monthPlanLayout?.setOnClickListener { selectPlan(SubscriptionType.MONTH) }
        binding.titleText.addOnLayoutChangeListener(TextGradientLayoutListener(this, 0))
    }

    override fun onPlansLoaded(info: ProductInfo) {
        for (plan in info.plans) {
            when (plan.type) {
                SubscriptionType.MONTH -> binding.skuGroup.setMonthPlanInfo(plan.price)
                SubscriptionType.YEAR -> binding.skuGroup.setYearPlanInfo(
                    plan.price, BillingRepository.getMonthlyPrice(plan.priceMicros, plan.price)
                )
                SubscriptionType.YEAR_TRIAL_3D -> binding.skuGroup.setTrialPlanInfo(
                    plan.productId, plan.price, BillingRepository.getMonthlyPrice(plan.priceMicros, plan.price)
                )
                else -> Unit
            }
        }
    }

    override fun updateSubscribeButtons(isYearly: Boolean, isTrial: Boolean) {
        binding.skuGroup.selectPlan(isYearly, isTrial)
    }

    override fun initViewModel() {
        super.initViewModel()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collectLatest { state ->
                    when (state) {
                        is SubscriptionUiState.BackPressed -> {
                            val retainFragment = supportFragmentManager.fragments.find {
                                it is SubscriptionRetainFragment
                            }
                            if (state.page == SubscriptionRetainPage.FREE_TRIAL_RETAIN && retainFragment is SubscriptionRetainFragment) {
                                logTrialEvents(retainFragment.planLabel, retainFragment.pageCount)
                                if (retainFragment.tag == i_2.k("", "")) {
                                    finish()
                                } else {
                                    supportFragmentManager.beginTransaction().remove(retainFragment).commitAllowingStateLoss()
                                }
                            } else {
                                onBackPressedFallback()
                            }
                        }

                        SubscriptionUiState.RestorePurchase -> restoreSubscribe()
                        is SubscriptionUiState.RetainPageShowed -> {
                            dialogShown = true
                            val yearly = state.isBackPressed
                            val period = if (yearly) i_2.k("", "") else i_2.k("", "")
                            EventLogger.logEvent(this@SubscriptionDarkSplashW2Activity, i_2.k("", ""), i_2.k("", ""), buildTrialKey(period, state.freeTrialCount, false), false)
                            EventLogger.logEvent(this@SubscriptionDarkSplashW2Activity, i_2.k("", ""), i_2.k("", ""), buildTrialKey(period, state.freeTrialCount, true), false)
                        }
                        is SubscriptionUiState.RetainPageContinue -> {
                            supportFragmentManager.beginTransaction().remove(state.fragment).commitAllowingStateLoss()
                            val period = if (state.isBackPressed) i_2.k("", "") else i_2.k("", "")
                            EventLogger.logEvent(this@SubscriptionDarkSplashW2Activity, i_2.k("", ""), i_2.k("", ""), buildTrialKey(period, state.freeTrialCount, false), false)
                            EventLogger.logEvent(this@SubscriptionDarkSplashW2Activity, i_2.k("", ""), i_2.k("", ""), buildTrialKey(period, state.freeTrialCount, true), false)
                            val trialType = if (weeklyTrialEnabled) {
                                SubscriptionType.YEAR_TRIAL_7D
                            } else {
                                SubscriptionType.YEAR_TRIAL_14D
                            }
                            selectedTrialType = trialType
                            startPurchase(trialType, period)
                        }
                        is SubscriptionUiState.RetainPageFinish -> {
                            val fragment = state.fragment
                            logTrialEvents(fragment.planLabel, fragment.pageCount)
                            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }

    // Remembers whether a positive count has been reported at least once.
    class CountReachedFlag : CountListener {
        @JvmField
        var reached: Boolean = false

        override fun onCountChanged(count: Int) {
            if (count > 0 && !reached) {
                reached = true
            }
        }
    }
}
