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
import uistate.SubscriptionUiState
import util.UpdateEvent
import kotlin.collections.i_2

class SubscriptionDarkSplashW2Activity : BaseSubscriptionActivity() {

    private fun initViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest { state ->
                    when (state) {
                        is SubscriptionUiState.Retain -> {
                            val retainFragment = supportFragmentManager.fragments.find {
                                it is SubscriptionRetainFragment
                            }
                            if (state.page == SubscriptionRetainPage.FREE_TRIAL_RETAIN && retainFragment is SubscriptionRetainFragment) {
                                logTrialEvents(retainFragment.planLabel, retainFragment.pageCount)
                                if (retainFragment.tag == i_2.k("", "")) {
                                    finish()
                                } else {
                                    UpdateEvent.showFragment(supportFragmentManager, retainFragment)
                                }
                            } else {
                                onBackPressedFallback()
                            }
                        }

                        SubscriptionUiState.ResetAndDismiss -> resetAndDismiss()
                        SubscriptionUiState.DismissDialogs -> dismissDialogs2()
                        SubscriptionUiState.RestoreSubscribe -> restoreSubscribe()
                        is SubscriptionUiState.ProductionPurchase -> {
                            startPurchaseProduction(null)
                        }
                        is SubscriptionUiState.Purchase -> {
                            dialogShown = true
                            val yearly = state.yearly
                            val period = if (yearly) i_2.k("", "") else i_2.k("", "")
                            EventLogger.logEvent(this@SubscriptionDarkSplashW2Activity, i_2.k("", ""), i_2.k("", ""), buildTrialKey(period, state.planKey, false), false)
                            EventLogger.logEvent(this@SubscriptionDarkSplashW2Activity, i_2.k("", ""), i_2.k("", ""), buildTrialKey(period, state.planKey, true), false)
                        }
                        is SubscriptionUiState.YearTrial -> {
                            UpdateEvent.showFragment(supportFragmentManager, state.fragment)
                            val period = if (state.yearly) i_2.k("", "") else i_2.k("", "")
                            EventLogger.logEvent(this@SubscriptionDarkSplashW2Activity, i_2.k("", ""), i_2.k("", ""), buildTrialKey(period, state.planKey, false), false)
                            EventLogger.logEvent(this@SubscriptionDarkSplashW2Activity, i_2.k("", ""), i_2.k("", ""), buildTrialKey(period, state.planKey, true), false)
                            val trialType = if (weeklyTrialEnabled) {
                                SubscriptionType.YEAR_TRIAL_7D
                            } else {
                                SubscriptionType.YEAR_TRIAL_14D
                            }
                            selectedTrialType = trialType
                            startPurchase(trialType, period)
                        }
                        is SubscriptionUiState.RetainFragment -> {
                            val fragment = state.fragment
                            logTrialEvents(fragment.planLabel, fragment.pageCount)
                            UpdateEvent.showFragment(supportFragmentManager, fragment)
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
