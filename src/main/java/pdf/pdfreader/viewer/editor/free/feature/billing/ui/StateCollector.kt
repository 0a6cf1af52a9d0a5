package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import app.analytics.EventLogger
import kotlin.collections.i_2.k
import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.state.SubscriptionRetainPage
import billingstate.SubscriptionUiState

class StateCollector(
    private val activity: SubscriptionDarkTestO1Activity
) : FlowCollector<SubscriptionUiState> {
    override suspend fun emit(value: SubscriptionUiState) {
        when (value) {
            is SubscriptionUiState.BackPressed -> {
                val retainFragment =
                    activity.supportFragmentManager.fragments.firstOrNull { fragment -> fragment is SubscriptionRetainFragment } as? SubscriptionRetainFragment
                if (value.page == SubscriptionRetainPage.FREE_TRIAL_RETAIN && retainFragment != null) {
                    activity.logTrialEvents(
                        retainFragment.planLabel,
                        retainFragment.pageCount
                    )
                    if (retainFragment.tag == k("", "")) {
                        activity.finish()
                    } else {
                        activity.supportFragmentManager.beginTransaction().remove(retainFragment).commitAllowingStateLoss()
                    }
                } else {
                    activity.onBackPressedFallback()
                }
            }
            is SubscriptionUiState.RetainPageFinish -> {
                activity.logTrialEvents(
                    value.fragment.planLabel,
                    value.fragment.pageCount
                )
                activity.supportFragmentManager.beginTransaction().remove(value.fragment).commitAllowingStateLoss()
            }
            is SubscriptionUiState.RetainPageShowed -> {
                activity.dialogShown = true
                val yearly = value.isBackPressed
                val cycle = if (yearly) k("", "") else k(
                    "",
                    ""
                )
                val source = k("", "")
                val eventSuffix =
                    activity.buildTrialKey(cycle, value.freeTrialCount, false)
                EventLogger.logEvent(
                    activity,
                    source,
                    k("", ""),
                    eventSuffix,
                    false
                )
                val imperSuffix =
                    activity.buildTrialKey(cycle, value.freeTrialCount, true)
                EventLogger.logEvent(
                    activity,
                    k("", ""),
                    k("", ""),
                    imperSuffix,
                    false
                )
            }
            SubscriptionUiState.RestorePurchase -> {
                activity.restoreSubscribe()
            }
            is SubscriptionUiState.RetainPageContinue -> {
                activity.supportFragmentManager.beginTransaction().remove(value.fragment).commitAllowingStateLoss()
                val billingPeriod = if (value.isBackPressed) k(
                    "",
                    ""
                ) else k("", "")
                val source = k("", "")
                val key =
                    k("", "")
                val eventSuffix =
                    activity.buildTrialKey(
                        billingPeriod,
                        value.freeTrialCount,
                        false
                    )
                EventLogger.logEvent(activity, source, key, eventSuffix, false)
                val imperSuffix =
                    activity.buildTrialKey(
                        billingPeriod,
                        value.freeTrialCount,
                        true
                    )
                EventLogger.logEvent(
                    activity,
                    k("", ""),
                    k("", ""),
                    imperSuffix,
                    false
                )
                val target =
                    if (activity.weeklyTrialEnabled) SubscriptionType.YEAR_TRIAL_7D
                    else SubscriptionType.YEAR_TRIAL_14D
                activity.selectedTrialType = target
                activity.startPurchase(target, billingPeriod)
            }
        }
    }
}
