/*
 * Holds the paywall's state: which products back the two plan slots, the selected subscription
 * type, and the coupon timers. Plan lookups pick the alternate or default slot by comparing the
 * plan string with the key from i_2.k, and updatePlanInfo writes that same slot back and refreshes
 * the 3-day trial flag in uiState. UI actions reach observers as one-shot events on events. Store
 * readiness comes from BillingConfigImpl flows folded into billingStates. Retain-page taps skip
 * the flows and go straight to EventLogger.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.vm

import app.billing.BillingProducts
import app.billing.OfferPlan
import app.billing.ProductInfo

import billingstate.SubscriptionState
import billingstate.SubscriptionUiState

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.EventLogger
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import sk.BillingState
import kotlinx.coroutines.launch

import pdf.pdfreader.viewer.editor.free.billing.BillingRepository
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.CouponCountDownTimer
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionRetainFragment
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.state.SubscriptionRetainPage

class SubscriptionViewModel : ViewModel() {

    /**
     * Kept so checkOrFetchSubscribeInfoSafely can skip starting a second request while one is
     * still running.
     */
    var fetchJob: Job? = null
    /**
     * Has no replay, so an event emitted while nobody collects is dropped. Each send method emits
     * from viewModelScope because emit may suspend until collectors take the event.
     */
    val mutableEvents = MutableSharedFlow<SubscriptionUiState>()
    val events = mutableEvents

    // Latest window focus state, replayed to new collectors
    val windowFocus = MutableSharedFlow<Boolean>(1)

    /**
     * Handed out by getPlanFlow: the primary flow goes with the default slot, the secondary flow
     * with the alternate slot.
     */
    val primaryPlanFlow = BillingConfigImpl.getDefaultProductInfo()
    val secondaryPlanFlow = BillingConfigImpl.getRegionalProductInfo()

    private val mutableUiState = MutableStateFlow(SubscriptionState())
    val uiState: StateFlow<SubscriptionState> = mutableUiState

    /**
     * Both slots start on the same product, chosen by usePremiumProduct; updatePlanInfo later
     * replaces one of them.
     */
    var defaultPlanInfo: ProductInfo = if (BillingConfigImpl.usePremiumProduct()) {
        BillingProducts.premiumProduct
    } else {
        BillingProducts.standardProduct
    }
    var alternatePlanInfo: ProductInfo = if (BillingConfigImpl.usePremiumProduct()) {
        BillingProducts.premiumProduct
    } else {
        BillingProducts.standardProduct
    }
    var fallbackPlanInfo: ProductInfo = BillingProducts.trialProduct

    fun updateSubscriptionType(type: SubscriptionType) {
        // count rises on every call so the new state never equals the old one. Picking the same
        // type twice goes count 0 to 1 to 2, and the StateFlow, which drops equal values, still
        // emits both times.
        mutableUiState.value = uiState.value.let {
            it.copy(subscriptionType = type, count = it.count + 1)
        }
    }

    fun checkOrFetchSubscribeInfoSafely() {
        // Returns while the previous job is active; a finished or cancelled job lets a new one
        // start.
        if (this.fetchJob?.isActive == true) return
        this.fetchJob = viewModelScope.launch {
            // While the default slot still holds the standard or premium product it started with,
            // the info is fetched with true. Once updatePlanInfo has put another product there, it
            // is only checked.
            if (defaultPlanInfo == BillingProducts.standardProduct || defaultPlanInfo == BillingProducts.premiumProduct) {
                BillingRepository.fetchSubscribeInfo(true)
            } else {
                BillingRepository.checkSubscribeInfo()
            }
        }
    }

    fun getPlanInfo(plan: String): ProductInfo {
        // A plan matching this key uses the alternate product info
        val useAlternatePlan = plan == i_2.k("", "")
        return if (useAlternatePlan) {
            alternatePlanInfo
        } else {
            defaultPlanInfo
        }
    }

    /**
     * Uses the same key test as getPlanInfo, so one plan string maps to the flow and the product
     * info of the same slot.
     */
    fun getPlanFlow(plan: String) = if (plan == i_2.k("", "")) {
        secondaryPlanFlow
    } else {
        primaryPlanFlow
    }

    /**
     * Picks the slot as getPlanInfo does and looks for a 14-day yearly trial; a product with no
     * plans gives false.
     */
    fun hasYearTrial14D(plan: String): Boolean {
        val useAlternatePlan = plan == i_2.k("", "")
        val product = if (useAlternatePlan) {
            alternatePlanInfo
        } else {
            defaultPlanInfo
        }
        return product.plans.any { it.type == SubscriptionType.YEAR_TRIAL_14D }
    }

    /**
     * Same slot choice as hasYearTrial14D, but looks for the 7-day yearly trial.
     */
    fun hasYearTrial7D(plan: String): Boolean {
        val useAlternatePlan = plan == i_2.k("", "")
        val product = if (useAlternatePlan) {
            alternatePlanInfo
        } else {
            defaultPlanInfo
        }
        return product.plans.any { it.type == SubscriptionType.YEAR_TRIAL_7D }
    }

    fun updatePlanInfo(newInfo: ProductInfo, plan: String) {
        val useAlternatePlan = plan == i_2.k("", "")
        if (useAlternatePlan) {
            alternatePlanInfo = newInfo
        } else {
            defaultPlanInfo = newInfo
        }
        // The 3-day trial flag follows whichever slot was written last, so updating the alternate
        // slot overwrites the flag set from the default one.
        mutableUiState.value = uiState.value.copy(
            hasYearTrial3D = newInfo.plans.any { it.type == SubscriptionType.YEAR_TRIAL_3D }
        )
    }

    // The coupon of the page: the time it had left when the page came back, and its timers
    var hasRemainingCoupon = false
    var remainingCouponMillis = 0L
    var offerTimer: OfferDelayTimer? = null
    var couponTimer: CouponCountDownTimer? = null

    /** The discounted yearly offer that a paywall hands out as a coupon; none until the store gives one. */
    fun findCouponOffer(placement: String): OfferPlan? =
        BillingConfigImpl.saveYearProductFlow.value.plan.takeIf { it.productOfferId.isNotEmpty() }

    /** The coupon is offered after a delay while it was never claimed. */
    fun hasDelayedOffer(placement: String): Boolean =
        findCouponOffer(placement) != null && BillingConfigImpl.couponState < 0

    /** The plans are not loaded from the store yet. */
    fun shouldShowLoading(): Boolean = !BillingConfigImpl.productsLoadedFlow.value

    /** The store connection's state for the paywall: connected, then its plans loaded. */
    val billingStates: Flow<BillingState> =
        combine(BillingConfigImpl.billingConnectedFlow, BillingConfigImpl.productsLoadedFlow) { connected, loaded ->
            when {
                // Loaded wins over Connected: connected false with loaded true still gives Loaded.
                // Both false give null, which filterNotNull drops, so nothing is emitted until the
                // store connects. combine emits only once both flows have a value.
                loaded -> BillingState.Loaded
                connected -> BillingState.Connected
                else -> null
            }
        }.filterNotNull()

    /**
     * Stops both timers so their callbacks do not run after the ViewModel is cleared; coroutines
     * end on their own with viewModelScope.
     */
    override fun onCleared() {
        offerTimer?.cancel()
        couponTimer?.cancel()
    }

    fun sendBackPressedEvent(page: SubscriptionRetainPage) {
        viewModelScope.launch {
            mutableEvents.emit(SubscriptionUiState.BackPressed(page))
        }
    }

    fun sendRestorePurchaseEvent() {
        viewModelScope.launch {
            mutableEvents.emit(SubscriptionUiState.RestorePurchase)
        }
    }

    fun sendRetainPageContinueEvent(
        fragment: Fragment,
        freeTrialCount: String?,
        isBackPressed: Boolean
    ) {
        viewModelScope.launch {
            mutableEvents.emit(
                SubscriptionUiState.RetainPageContinue(
                    fragment = fragment,
                    freeTrialCount = freeTrialCount,
                    isBackPressed = isBackPressed
                )
            )
        }
    }

    fun sendRetainPageFinishEvent(fragment: SubscriptionRetainFragment) {
        viewModelScope.launch {
            mutableEvents.emit(SubscriptionUiState.RetainPageFinish(fragment))
        }
    }

    fun sendRetainPageShowedEvent(freeTrialCount: String?, isBackPressed: Boolean) {
        viewModelScope.launch {
            mutableEvents.emit(
                SubscriptionUiState.RetainPageShowed(
                    freeTrialCount = freeTrialCount,
                    isBackPressed = isBackPressed
                )
            )
        }
    }

    // Taps on a retain page, logged for the paywall's statistics
    fun sendCancelClickEvent(page: SubscriptionRetainPage) = logRetainClick(page, "close")

    /**
     * year picks the action: true logs continue_year, the default false logs continue.
     */
    fun sendBtnClickEvent(page: SubscriptionRetainPage, year: Boolean = false) =
        logRetainClick(page, if (year) "continue_year" else "continue")

    fun sendSkipClickEvent(page: SubscriptionRetainPage) = logRetainClick(page, "skip")

    /**
     * isYearly splits the log the same way, into restore_year or restore.
     */
    fun sendRestoreClickEvent(page: SubscriptionRetainPage, isYearly: Boolean) =
        logRetainClick(page, if (isYearly) "restore_year" else "restore")

    /**
     * Every retain tap is logged under subscription_retain, with the action and the page's name as
     * parameters.
     */
    private fun logRetainClick(page: SubscriptionRetainPage, action: String) {
        EventLogger.logEvent(ReaderPdfApplication.getAppContext(), "subscription_retain", action, page.name)
    }

    fun sendWindowFocusChanged(hasFocus: Boolean) {
        viewModelScope.launch {
            // windowFocus replays one value, so a collector that starts later still gets the
            // latest focus state.
            windowFocus.emit(hasFocus)
        }
    }

    companion object {

        @JvmStatic
        fun isLifetimePlan(plan: String) = if (plan == i_2.k("", "")) {
            BillingConfigImpl.isLifetimePlanEnabled()
        } else {
            BillingConfigImpl.isLifetimePlanEnabled()
        }
    }
}
