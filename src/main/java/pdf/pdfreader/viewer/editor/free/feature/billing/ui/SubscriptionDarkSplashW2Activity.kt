package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import app.analytics.EventLogger
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.CountListener
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.state.SubscriptionRetainPage
import billingstate.SubscriptionUiState
import kotlin.collections.i_2

class SubscriptionDarkSplashW2Activity : BaseSubscriptionActivity() {

    override fun initData() {}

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
