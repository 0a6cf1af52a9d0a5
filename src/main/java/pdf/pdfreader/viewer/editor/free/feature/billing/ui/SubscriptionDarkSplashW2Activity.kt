package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import app.analytics.EventLogger
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import android.view.View
import android.widget.Space
import app.billing.ProductInfo
import app.binding.SubscriptionBinding
import app.ui.LambdaFactory
import listener.CountListener
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.state.SubscriptionRetainPage
import billingstate.SubscriptionUiState
import kotlin.collections.i_2

class SubscriptionDarkSplashW2Activity : BaseSubscriptionActivity() {

    val binding: SubscriptionBinding by lazy { LambdaFactory(this, 6).invoke() as SubscriptionBinding }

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
