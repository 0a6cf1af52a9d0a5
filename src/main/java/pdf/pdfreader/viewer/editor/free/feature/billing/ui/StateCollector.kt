package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import app.analytics.EventLogger
import helpers.UpdateEvent
import kotlin.collections.i_2.k
import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.state.SubscriptionRetainPage
import uistate.SubscriptionUiState

class StateCollector(
    private val activity: SubscriptionDarkTestO1Activity
) : FlowCollector<SubscriptionUiState> {
    override suspend fun emit(value: SubscriptionUiState) {
        when (value) {
            SubscriptionUiState.DismissDialogs -> {
                activity.dismissDialogs2()
            }
            is SubscriptionUiState.RetainPageChanged -> {
                val retainFragment =
                    activity.supportFragmentManager.fragments.firstOrNull { fragment -> fragment is SubscriptionRetainFragment } as? SubscriptionRetainFragment
                if (value.page == SubscriptionRetainPage.FREE_TRIAL_RETAIN && retainFragment != null) {
                    activity.logTrialEvents(
                        retainFragment.planLabel,
                        retainFragment.pageCount
                    )
                    if (retainFragment.source == k("", "")) {
                        activity.finish()
                    } else {
                        UpdateEvent.removeFragment(activity.supportFragmentManager, retainFragment)
                    }
                } else {
                    activity.onBackPressedFallback()
                }
            }
            SubscriptionUiState.ResetAndDismiss -> {
                activity.resetAndDismiss()
            }
            is SubscriptionUiState.RetainFragmentShown -> {
                activity.logTrialEvents(
                    value.fragment.planLabel,
                    value.fragment.pageCount
                )
                UpdateEvent.removeFragment(activity.supportFragmentManager, value.fragment)
            }
            is SubscriptionUiState.PurchaseStarted -> {
                activity.dialogShown = true
                val yearly = value.yearly
                val cycle = if (yearly) k("", "") else k(
                    "",
                    ""
                )
                val source = k("", "")
                val eventSuffix =
                    activity. buildTrialKey(cycle, value.planKey, false)
                EventLogger.logEvent(
                    activity,
                    source,
                    k("", ""),
                    eventSuffix,
                    false
                )
                val imperSuffix =
                    activity. buildTrialKey(cycle, value.planKey, true)
                EventLogger.logEvent(
                    activity,
                    k("", ""),
                    k("", ""),
                    imperSuffix,
                    false
                )
            }
            SubscriptionUiState.RestoreSubscribe -> {
                activity.restoreSubscribe()
            }
            is SubscriptionUiState.ProductionPurchase -> {
                activity.startPurchaseProduction(null)
            }
            is SubscriptionUiState.YearTrialPurchase -> {
                UpdateEvent.removeFragment(activity.supportFragmentManager, value.fragment)
                val billingPeriod = if (value.yearly) k(
                    "",
                    ""
                ) else k("", "")
                val source = k("", "")
                val key =
                    k("", "")
                val eventSuffix =
                    activity.buildTrialKey(
                        billingPeriod,
                        value.planKey,
                        false
                    )
                EventLogger.logEvent(activity, source, key, eventSuffix, false)
                val imperSuffix =
                    activity.buildTrialKey(
                        billingPeriod,
                        value.planKey,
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
