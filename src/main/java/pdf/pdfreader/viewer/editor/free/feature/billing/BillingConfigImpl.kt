/*
 * Holds the app's billing and paywall settings in one shared object. Purchase flags, order data,
 * counters and switch states are persisted through preference delegates, while StateFlows and
 * @JvmField fields live only in memory and are filled by billing code with products, purchase info
 * and connection status. Most paywall features are resolve-once remote switches: the in-memory
 * cache is checked first, then a persisted state, and only when both are unset is
 * RemoteConfigStore read, with a country list as the fallback when the remote value is empty. The
 * result is written to both the state and the cache, so later calls and launches skip the remote
 * read. Premium status is purchased or restoredPurchased, published through stateFlow and its
 * aliases. Availability of billing entries is canNotify, built from two in-memory flags.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import appsettings.AppInfo
import appsettings.AppSettings

import com.google.android.play.core.assetpacks.l0_2

import kotlin.collections.i_2

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.billing.BillingProducts
import app.billing.CoffeeProductInfo
import app.billing.OneTimeProductInfo
import app.billing.ProductInfo
import app.billing.SaveYearProductInfo
import app.billing.ServerSubscriptionInfo
import pdf.pdfreader.viewer.editor.free.billing.PurchaseState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.billing.BillingRepository
import pdf.pdfreader.viewer.editor.free.billing.PurchaseInfo
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.billing.TimeWindow

import preferencedelegates.booleanPref
import preferencedelegates.intPref
import preferencedelegates.longPref
import preferencedelegates.stringPref

import preferencemodel.PreferenceModel

import productconfig.ProductConfig
import productconfig.ProductSelection
import productconfig.emptyProductConfig

import remoteconfig.RemoteConfigStore

/**
 * As a Kotlin object it gives every caller in the process one shared set of caches and flows.
 * Delegated fields persist through PreferenceModel and survive restarts; plain fields and flows
 * restart from their initial values in each process.
 */
object BillingConfigImpl : PreferenceModel(
    i_2.k("", "")
) {
    /**
     * Kept only in memory, so it starts at 0 in every process; launchCountValue exposes it to Java
     * callers as a static method.
     */
    @JvmField
    var launchCount: Int = 0

    // Cached results of the remote switches; null until resolved once.
    @JvmField
    var unlockStyleCache: Boolean? = null

    @JvmField
    var limitStyleCache: Boolean? = null

    @JvmField
    var countdownOfferCache: Boolean? = null

    @JvmField
    var freeTrialCache: Boolean? = null

    @JvmField
    var newPaywallStyleCache: Boolean? = null

    @JvmField
    var launchPaywallCache: Boolean? = null

    @JvmField
    var settingsEntranceCache: Boolean? = null

    @JvmField
    var yearlyDiscountCache: Boolean? = null

    @JvmField
    var weeklyDiscountCache: Boolean? = null

    @JvmField
    var closeDelayCache: Boolean? = null

    @JvmField
    var lifetimePlanCache: Boolean? = null

    @JvmField
    var discountDialogCache: Boolean? = null

    @JvmField
    var featureLockCache: Boolean? = null

    @JvmField
    var trialReminderCache: Boolean? = null

    @JvmField
    var promoBannerCache: Boolean? = null

    @JvmField
    var renewReminderCache: Boolean? = null

    @JvmField
    var secondOfferCache: Boolean? = null

    @JvmField
    var bannerStyleCache: Boolean? = null

    @JvmField
    var dialogStyleCache: Boolean? = null

    /**
     * Filled only while exitRetentionSwitch is true; with the switch off, isExitRetentionEnabled
     * returns false without ever filling it.
     */
    @JvmField
    var exitRetentionCache: Boolean? = null

    val entranceVisibleFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }

    /**
     * Both this flag and isInitialized default to true and are not persisted. canNotify is true
     * only while both stay true, and every entry check built on canNotify follows a change at
     * once.
     */
    @JvmField
    var isBillingEnabled: Boolean = true

    @JvmField
    var isInitialized: Boolean = true

    /**
     * The Java setter is renamed storePurchased so it does not clash with the setPurchased
     * function below, which also refreshes stateFlow; assigning this property directly skips that
     * refresh.
     */
    @set:JvmName("storePurchased")
    var purchased: Boolean by booleanPref(false, i_2.k("", ""))

    /**
     * Counts as premium exactly like purchased, but assigning it does not push a new value into
     * stateFlow; only setPurchased does that.
     */
    var restoredPurchased: Boolean by booleanPref(false, i_2.k("", ""))

    var lastSku: String by stringPref("", i_2.k("", ""))

    var lastPrice: String by stringPref("", i_2.k("", ""))

    /**
     * Its first value is read from the two preferences when the object initializes. Object
     * properties initialize in declaration order, so this line must stay below purchased and
     * restoredPurchased, whose delegates would not exist yet otherwise.
     */
    val stateFlow: MutableStateFlow<Boolean> = MutableStateFlow(isPurchasedFlow())

    /**
     * Scanned by hasYearlySubscription, while subscriptionFlow is scanned by hasSubscription;
     * dismissPurchaseCheck chooses between the two.
     */
    val defaultProductsFlow: MutableStateFlow<ProductConfig> by lazy { MutableStateFlow(emptyProductConfig) }

    val productsLoadedFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }

    private val lastCurrency: String by stringPref("", i_2.k("", ""))

    val purchaseInfoFlow: MutableStateFlow<PurchaseInfo?> by lazy { MutableStateFlow<PurchaseInfo?>(null) }

    val pendingPurchaseInfoFlow: MutableStateFlow<PurchaseInfo?> by lazy { MutableStateFlow<PurchaseInfo?>(null) }

    /**
     * The purchase time window, starting as (0, 0). updatePurchaseTime replaces it whole, and
     * setPurchased zeroes its start but keeps its end when premium is lost.
     */
    val forWhat: MutableStateFlow<TimeWindow> by lazy { MutableStateFlow(TimeWindow(0L, 0L)) }

    val productSelectionFlow: MutableStateFlow<ProductSelection?> by lazy { MutableStateFlow<ProductSelection?>(null) }

    val subscriptionFlow: MutableStateFlow<ProductConfig> by lazy { MutableStateFlow(emptyProductConfig) }

    val purchasePendingFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }

    val trialEligibleFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }

    val discountEligibleFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }

    val entranceEnabledFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }

    /**
     * hasPromotionTrial treats the emptyProductConfig value as nothing loaded and returns false
     * without scanning.
     */
    val promotionProductsFlow: MutableStateFlow<ProductConfig> by lazy { MutableStateFlow(emptyProductConfig) }

    val promotionLoadedFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }

    /**
     * -1 until resolveMaxShowCount stores a number; after that, the stored number wins over any
     * later remote value.
     */
    var maxShowCount: Int by intPref(-1, i_2.k("", ""))

    var billingShown: Boolean by booleanPref(false, i_2.k("", ""))

    var purchaseSku: String by stringPref("", i_2.k("", ""))

    var purchaseOrderId: String by stringPref("", i_2.k("", ""))

    var trialUsed: Boolean by booleanPref(false, i_2.k("", ""))

    var billingClicked: Boolean by booleanPref(false, i_2.k("", ""))

    /**
     * In-memory master switch: while it is false, isGuideBillingEnabled returns false without
     * reading remote config.
     */
    @JvmField
    var guideBillingSwitch: Boolean = true

    /**
     * In-memory master switch for isExitRetentionEnabled; while it is false, neither the cache nor
     * exitRetentionState is resolved.
     */
    @JvmField
    var exitRetentionSwitch: Boolean = true

    val billingReadyFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }

    val billingConnectedFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }

    val restoreFinishedFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }

    /**
     * Created on first use with no value, so observers receive nothing until something sets it.
     */
    @JvmStatic
    val entranceLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val entranceAllowedFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }

    /**
     * Returned by isFreeTrialEnabled on version codes below 63, where freeTrialState and the
     * remote switch are not consulted.
     */
    var freeTrialFallback: Boolean by booleanPref(false, i_2.k("", ""))

    var showCount: Int by intPref(0, i_2.k("", ""))

    var lastShowTime: Long by longPref(key = i_2.k("", ""))

    var purchaseToken: String by stringPref("", i_2.k("", ""))

    // Switch states: 0 = not resolved yet, 1 = on, 2 = off.
    var freeTrialState: Int by intPref(0, i_2.k("", ""))

    var guideShown: Boolean by booleanPref(false, i_2.k("", ""))

    var newPaywallStyleState: Int by intPref(0, i_2.k("", ""))

    var launchPaywallState: Int by intPref(0, i_2.k("", ""))

    var settingsEntranceState: Int by intPref(0, i_2.k("", ""))

    var yearlyDiscountState: Int by intPref(0, i_2.k("", ""))

    var weeklyDiscountState: Int by intPref(0, i_2.k("", ""))

    var closeDelayState: Int by intPref(0, i_2.k("", ""))

    var lifetimePlanState: Int by intPref(0, i_2.k("", ""))

    private var exitOfferState: Int by intPref(0, i_2.k("", ""))

    var discountDialogState: Int by intPref(0, i_2.k("", ""))

    var featureLockState: Int by intPref(0, i_2.k("", ""))

    var trialReminderState: Int by intPref(0, i_2.k("", ""))

    var promoBannerState: Int by intPref(0, i_2.k("", ""))

    var renewReminderState: Int by intPref(0, i_2.k("", ""))

    var secondOfferState: Int by intPref(0, i_2.k("", ""))

    var bannerStyleState: Int by intPref(0, i_2.k("", ""))

    var dialogStyleState: Int by intPref(0, i_2.k("", ""))

    var exitRetentionState: Int by intPref(0, i_2.k("", ""))

    var unlockStyleState: Int by intPref(0, i_2.k("", ""))

    var limitStyleState: Int by intPref(0, i_2.k("", ""))

    var countdownOfferState: Int by intPref(0, i_2.k("", ""))

    private var retryCount: Int by intPref(-1, i_2.k("", ""))

    private var firstOpenTime: Long by longPref(key = i_2.k("", ""))

    private var lastOpenTime: Long by longPref(key = i_2.k("", ""))

    private var openCount: Int by intPref(0, i_2.k("", ""))

    var installTime: Long by longPref(key = i_2.k("", ""))

    var rated: Boolean by booleanPref(false, i_2.k("", ""))

    var ratingShown: Boolean by booleanPref(false, i_2.k("", ""))

    var lastRatingTime: Long by longPref(key = i_2.k("", ""))

    var ratingClosed: Boolean by booleanPref(false, i_2.k("", ""))

    /** The Black Friday code was accepted by the server: the sale paywall may open. */
    var isVerifySuccess: Boolean by booleanPref(false)

    /** The paywall coupon: -1 never claimed, 0 running until couponEndTime, 1 run out. */
    var couponState: Int by intPref(-1)

    var couponEndTime: Long by longPref()

    var couponDialogShowCount: Int by intPref(0)

    var lastCouponDialogTime: Long by longPref()

    @JvmStatic
    fun launchCountValue(): Int = launchCount

    /**
     * Resolve-once switch. A non-null cache wins. Otherwise a persisted state of 1 or 2 is copied
     * into the cache. Only state 0 reads KEY_WEEKLY_DISCOUNT, falling back to
     * AppSettings.DEFAULT_COUNTRIES when the remote value is empty, then stores both state and
     * cache. Example: on the first launch the remote value is empty and the l0_2.j result is in
     * DEFAULT_COUNTRIES. The result is true, the state becomes 1 and the cache true, and the next
     * launch returns true from state 1 without touching remote config.
     */
    @JvmStatic
    fun isWeeklyDiscountEnabled(): Boolean {
        val cached = weeklyDiscountCache
        val booleanValue: Boolean
        if (cached != null) {
            booleanValue = cached
        } else {
            val state = weeklyDiscountState
            if (state == 0) {
                val application = PreferenceModel.application()
                val value = RemoteConfigStore.getString(AppSettings.KEY_WEEKLY_DISCOUNT, "")
                // A non-empty remote value decides alone; it must equal a fixed string, and any
                // other text counts as off.
                booleanValue = if (!value.isNullOrEmpty()) {
                    TextUtils.equals(i_2.k("", ""), value)
                } else {
                    val country = l0_2.j(application)
                    AppSettings.DEFAULT_COUNTRIES.contains(country)
                }
                // Persisting 1 or 2 freezes the answer across launches: a later remote change is
                // not seen while the state stays non-zero.
                weeklyDiscountState = if (booleanValue) 1 else 2
                weeklyDiscountCache = booleanValue
            } else {
                // A stored state also fills the cache, so the preference is read at most once per
                // process.
                weeklyDiscountCache = state == 1
                booleanValue = state == 1
            }
        }
        return booleanValue
    }

    /**
     * Unlike the resolve-once switches, this reads remote config on every call and stores nothing,
     * so remote changes apply at the next call. A non-empty value must equal a fixed string; an
     * empty one falls back to DEFAULT_COUNTRIES.
     */
    @JvmStatic
    fun isGuideBillingEnabled(): Boolean {
        if (guideBillingSwitch) {
            val application = PreferenceModel.application()
            val value = RemoteConfigStore.getString(AppSettings.KEY_GUIDE_BILLING, "")
            val country = l0_2.j(application)
            val equals = if (!value.isNullOrEmpty()) {
                TextUtils.equals(value, i_2.k("", ""))
            } else {
                AppSettings.DEFAULT_COUNTRIES.contains(country)
            }
            if (equals) {
                return true
            }
        }
        return false
    }

    /**
     * Same resolve-once pattern as isWeeklyDiscountEnabled, with a DEFAULT_COUNTRIES fallback, but
     * gated by exitRetentionSwitch. With the switch off nothing is resolved or persisted, so
     * switching it on later still runs the first resolve.
     */
    @JvmStatic
    fun isExitRetentionEnabled(): Boolean {
        var result = false
        if (exitRetentionSwitch) {
            val cached = exitRetentionCache
            val booleanValue: Boolean
            if (cached != null) {
                booleanValue = cached
            } else {
                val state = exitRetentionState
                if (state == 0) {
                    val application = PreferenceModel.application()
                    val value = RemoteConfigStore.getString(AppSettings.KEY_EXIT_RETENTION, "")
                    val country = l0_2.j(application)
                    booleanValue = if (!value.isNullOrEmpty()) {
                        TextUtils.equals(value, i_2.k("", ""))
                    } else {
                        AppSettings.DEFAULT_COUNTRIES.contains(country)
                    }
                    exitRetentionState = if (booleanValue) 1 else 2
                    exitRetentionCache = booleanValue
                } else {
                    exitRetentionCache = state == 1
                    booleanValue = state == 1
                }
            }
            if (booleanValue) {
                result = true
            }
        }
        return result
    }

    /**
     * Same resolve-once pattern as isWeeklyDiscountEnabled, falling back to DEFAULT_COUNTRIES when
     * KEY_LAUNCH_PAYWALL is empty.
     */
    @JvmStatic
    fun isLaunchPaywallEnabled(): Boolean {
        val cached = launchPaywallCache
        val booleanValue: Boolean
        if (cached != null) {
            booleanValue = cached
        } else {
            val state = launchPaywallState
            if (state == 0) {
                val application = PreferenceModel.application()
                val value = RemoteConfigStore.getString(AppSettings.KEY_LAUNCH_PAYWALL, "")
                val country = l0_2.j(application)
                booleanValue = if (!value.isNullOrEmpty()) {
                    TextUtils.equals(value, i_2.k("", ""))
                } else {
                    AppSettings.DEFAULT_COUNTRIES.contains(country)
                }
                launchPaywallState = if (booleanValue) 1 else 2
                launchPaywallCache = booleanValue
            } else {
                launchPaywallCache = state == 1
                booleanValue = state == 1
            }
        }
        return booleanValue
    }

    /**
     * Same resolve-once pattern, with KEY_SETTINGS_ENTRANCE and a DEFAULT_COUNTRIES fallback.
     */
    @JvmStatic
    fun isSettingsEntranceEnabled(): Boolean {
        val cached = settingsEntranceCache
        val booleanValue: Boolean
        if (cached != null) {
            booleanValue = cached
        } else {
            val state = settingsEntranceState
            if (state == 0) {
                val application = PreferenceModel.application()
                val value = RemoteConfigStore.getString(AppSettings.KEY_SETTINGS_ENTRANCE, "")
                val country = l0_2.j(application)
                booleanValue = if (!value.isNullOrEmpty()) {
                    TextUtils.equals(value, i_2.k("", ""))
                } else {
                    AppSettings.DEFAULT_COUNTRIES.contains(country)
                }
                settingsEntranceState = if (booleanValue) 1 else 2
                settingsEntranceCache = booleanValue
            } else {
                settingsEntranceCache = state == 1
                booleanValue = state == 1
            }
        }
        return booleanValue
    }

    /**
     * Same resolve-once pattern, but its fallback list is AppSettings.TRIAL_REMINDER_COUNTRIES
     * rather than DEFAULT_COUNTRIES.
     */
    @JvmStatic
    fun isTrialReminderEnabled(): Boolean {
        val cached = trialReminderCache
        val booleanValue: Boolean
        if (cached != null) {
            booleanValue = cached
        } else {
            val state = trialReminderState
            if (state == 0) {
                val application = PreferenceModel.application()
                val value = RemoteConfigStore.getString(AppSettings.KEY_TRIAL_REMINDER, "")
                val country = l0_2.j(application)
                booleanValue = if (!value.isNullOrEmpty()) {
                    TextUtils.equals(value, i_2.k("", ""))
                } else {
                    AppSettings.TRIAL_REMINDER_COUNTRIES.contains(country)
                }
                trialReminderState = if (booleanValue) 1 else 2
                trialReminderCache = booleanValue
            } else {
                trialReminderCache = state == 1
                booleanValue = state == 1
            }
        }
        return booleanValue
    }

    /**
     * Same resolve-once pattern, with KEY_FEATURE_LOCK and a DEFAULT_COUNTRIES fallback.
     */
    @JvmStatic
    fun isFeatureLockEnabled(): Boolean {
        val cached = featureLockCache
        val booleanValue: Boolean
        if (cached != null) {
            booleanValue = cached
        } else {
            val state = featureLockState
            if (state == 0) {
                val application = PreferenceModel.application()
                val value = RemoteConfigStore.getString(AppSettings.KEY_FEATURE_LOCK, "")
                val country = l0_2.j(application)
                booleanValue = if (!value.isNullOrEmpty()) {
                    TextUtils.equals(value, i_2.k("", ""))
                } else {
                    AppSettings.DEFAULT_COUNTRIES.contains(country)
                }
                featureLockState = if (booleanValue) 1 else 2
                featureLockCache = booleanValue
            } else {
                featureLockCache = state == 1
                booleanValue = state == 1
            }
        }
        return booleanValue
    }

    /**
     * Same resolve-once pattern, with KEY_YEARLY_DISCOUNT and a DEFAULT_COUNTRIES fallback; l0_2.j
     * is called only on the fallback path.
     */
    @JvmStatic
    fun isYearlyDiscountEnabled(): Boolean {
        val cached = yearlyDiscountCache
        val booleanValue: Boolean
        if (cached != null) {
            booleanValue = cached
        } else {
            val state = yearlyDiscountState
            if (state == 0) {
                val application = PreferenceModel.application()
                val value = RemoteConfigStore.getString(AppSettings.KEY_YEARLY_DISCOUNT, "")
                booleanValue = if (!value.isNullOrEmpty()) {
                    TextUtils.equals(i_2.k("", ""), value)
                } else {
                    val country = l0_2.j(application)
                    AppSettings.DEFAULT_COUNTRIES.contains(country)
                }
                yearlyDiscountState = if (booleanValue) 1 else 2
                yearlyDiscountCache = booleanValue
            } else {
                yearlyDiscountCache = state == 1
                booleanValue = state == 1
            }
        }
        return booleanValue
    }

    /**
     * Same resolve-once pattern, but the fallback list is AppSettings.OFFER_COUNTRIES.
     */
    @JvmStatic
    fun isCountdownOfferEnabled(): Boolean {
        val cached = countdownOfferCache
        val booleanValue: Boolean
        if (cached != null) {
            booleanValue = cached
        } else {
            val state = countdownOfferState
            if (state == 0) {
                val application = PreferenceModel.application()
                val value = RemoteConfigStore.getString(AppSettings.KEY_COUNTDOWN_OFFER, "")
                booleanValue = if (!value.isNullOrEmpty()) {
                    TextUtils.equals(i_2.k("", ""), value)
                } else {
                    val country = l0_2.j(application)
                    AppSettings.OFFER_COUNTRIES.contains(country)
                }
                countdownOfferState = if (booleanValue) 1 else 2
                countdownOfferCache = booleanValue
            } else {
                countdownOfferCache = state == 1
                booleanValue = state == 1
            }
        }
        return booleanValue
    }

    /**
     * Same resolve-once pattern, with KEY_NEW_PAYWALL_STYLE and a DEFAULT_COUNTRIES fallback.
     */
    @JvmStatic
    fun isNewPaywallStyleEnabled(): Boolean {
        val cached = newPaywallStyleCache
        val booleanValue: Boolean
        if (cached != null) {
            booleanValue = cached
        } else {
            val state = newPaywallStyleState
            if (state == 0) {
                val application = PreferenceModel.application()
                val value = RemoteConfigStore.getString(AppSettings.KEY_NEW_PAYWALL_STYLE, "")
                booleanValue = if (!value.isNullOrEmpty()) {
                    TextUtils.equals(i_2.k("", ""), value)
                } else {
                    val country = l0_2.j(application)
                    AppSettings.DEFAULT_COUNTRIES.contains(country)
                }
                newPaywallStyleState = if (booleanValue) 1 else 2
                newPaywallStyleCache = booleanValue
            } else {
                newPaywallStyleCache = state == 1
                booleanValue = state == 1
            }
        }
        return booleanValue
    }

    /**
     * Same resolve-once pattern with a DEFAULT_COUNTRIES fallback; isPromoBannerShown adds a live
     * remote switch and canNotify on top of it.
     */
    @JvmStatic
    fun isPromoBannerEnabled(): Boolean {
        val cached = promoBannerCache
        val booleanValue: Boolean
        if (cached != null) {
            booleanValue = cached
        } else {
            val state = promoBannerState
            if (state == 0) {
                val application = PreferenceModel.application()
                val value = RemoteConfigStore.getString(AppSettings.KEY_PROMO_BANNER, "")
                val country = l0_2.j(application)
                booleanValue = if (!value.isNullOrEmpty()) {
                    TextUtils.equals(value, i_2.k("", ""))
                } else {
                    AppSettings.DEFAULT_COUNTRIES.contains(country)
                }
                promoBannerState = if (booleanValue) 1 else 2
                promoBannerCache = booleanValue
            } else {
                promoBannerCache = state == 1
                booleanValue = state == 1
            }
        }
        return booleanValue
    }

    /**
     * Same resolve-once pattern, with KEY_CLOSE_DELAY and a DEFAULT_COUNTRIES fallback.
     */
    @JvmStatic
    fun isCloseDelayEnabled(): Boolean {
        val cached = closeDelayCache
        val booleanValue: Boolean
        if (cached != null) {
            booleanValue = cached
        } else {
            val state = closeDelayState
            if (state == 0) {
                val application = PreferenceModel.application()
                val value = RemoteConfigStore.getString(AppSettings.KEY_CLOSE_DELAY, "")
                booleanValue = if (!value.isNullOrEmpty()) {
                    TextUtils.equals(i_2.k("", ""), value)
                } else {
                    val country = l0_2.j(application)
                    AppSettings.DEFAULT_COUNTRIES.contains(country)
                }
                closeDelayState = if (booleanValue) 1 else 2
                closeDelayCache = booleanValue
            } else {
                closeDelayCache = state == 1
                booleanValue = state == 1
            }
        }
        return booleanValue
    }

    /**
     * Same resolve-once pattern, falling back to AppSettings.OFFER_COUNTRIES, the same list as
     * isCountdownOfferEnabled.
     */
    @JvmStatic
    fun isLifetimePlanEnabled(): Boolean {
        val cached = lifetimePlanCache
        val booleanValue: Boolean
        if (cached != null) {
            booleanValue = cached
        } else {
            val state = lifetimePlanState
            if (state == 0) {
                val application = PreferenceModel.application()
                val value = RemoteConfigStore.getString(AppSettings.KEY_LIFETIME_PLAN, "")
                booleanValue = if (!value.isNullOrEmpty()) {
                    TextUtils.equals(i_2.k("", ""), value)
                } else {
                    val country = l0_2.j(application)
                    AppSettings.OFFER_COUNTRIES.contains(country)
                }
                lifetimePlanState = if (booleanValue) 1 else 2
                lifetimePlanCache = booleanValue
            } else {
                lifetimePlanCache = state == 1
                booleanValue = state == 1
            }
        }
        return booleanValue
    }

    /**
     * Delegates entirely to AppSettings.isNewUser, using the application from PreferenceModel.
     */
    fun isNewUser(): Boolean {
        return AppSettings.isNewUser(PreferenceModel.application())
    }

    /**
     * On version code 63 or above, resolves like the other switches, with
     * AppSettings.FREE_TRIAL_COUNTRIES as the fallback. isTrialAvailable combines the result with
     * trialUsed.
     */
    fun isFreeTrialEnabled(): Boolean {
        val versionCode = AppInfo.getVersionCode(PreferenceModel.application())
        // Older installs keep the stored flag instead of the remote switch.
        if (versionCode < 63L) {
            return freeTrialFallback
        }
        val cached = freeTrialCache
        val booleanValue: Boolean
        if (cached != null) {
            booleanValue = cached
        } else {
            val state = freeTrialState
            if (state == 0) {
                val application = PreferenceModel.application()
                val value = RemoteConfigStore.getString(AppSettings.KEY_FREE_TRIAL, "")
                val country = l0_2.j(application)
                booleanValue = if (!value.isNullOrEmpty()) {
                    TextUtils.equals(value, i_2.k("", ""))
                } else {
                    AppSettings.FREE_TRIAL_COUNTRIES.contains(country)
                }
                freeTrialState = if (booleanValue) 1 else 2
                freeTrialCache = booleanValue
            } else {
                freeTrialCache = state == 1
                booleanValue = state == 1
            }
        }
        return booleanValue
    }

    /**
     * Resolve-once switch with a RENEW_REMINDER_COUNTRIES fallback. The resolved value is cached
     * without canNotify, which is applied only at the return.
     */
    fun isRenewReminderEnabled(): Boolean {
        val cached = renewReminderCache
        val booleanValue: Boolean
        if (cached != null) {
            booleanValue = cached
        } else {
            val state = renewReminderState
            if (state == 0) {
                val application = PreferenceModel.application()
                val value = RemoteConfigStore.getString(AppSettings.KEY_RENEW_REMINDER, "")
                val country = l0_2.j(application)
                booleanValue = if (!value.isNullOrEmpty()) {
                    TextUtils.equals(value, i_2.k("", ""))
                } else {
                    AppSettings.RENEW_REMINDER_COUNTRIES.contains(country)
                }
                renewReminderState = if (booleanValue) 1 else 2
                renewReminderCache = booleanValue
            } else {
                renewReminderCache = state == 1
                booleanValue = state == 1
            }
        }
        // Because canNotify is checked here and not stored, clearing isBillingEnabled makes this
        // false at once while the persisted state keeps its value.
        return booleanValue && canNotify
    }

    /**
     * Premium if either flag is set. Each call reads the two preferences and returns a plain
     * Boolean, not a flow.
     */
    fun isPurchasedFlow(): Boolean {
        return purchased || restoredPurchased
    }

    /**
     * Recomputed on every read from the two in-memory flags, so it is never cached or persisted.
     */
    val canNotify: Boolean
        get() {
            return isBillingEnabled && isInitialized
        }

    /**
     * Stores the bought flag and pushes the combined premium value into stateFlow. Purchase data
     * is cleared only when neither flag remains set. Example: with restoredPurchased true,
     * setPurchased(false) stores false, but stateFlow stays true and nothing is cleared.
     */
    fun setPurchased(isPurchase: Boolean) {
        purchased = isPurchase
        stateFlow.update { isPurchasedFlow() }
        if (!isPurchasedFlow()) {
            // Zeroes the start of the window but keeps the previous end time.
            updatePurchaseTime(0L, forWhat.value.endTime)
            purchaseInfoFlow.update { null }
            productSelectionFlow.update { null }
        }
    }

    fun updatePurchaseTime(startTime: Long, endTime: Long) {
        forWhat.update { TimeWindow(startTime, endTime) }
    }

    /**
     * Returns true as soon as one product in subscriptionFlow has type YEAR_TRIAL_3D; an empty
     * product list gives false.
     */
    fun hasSubscription(): Boolean {
        var result = false
        for (item in subscriptionFlow.value.products) {
            if (item.type == SubscriptionType.YEAR_TRIAL_3D) {
                result = true
                break
            }
        }
        return result
    }

    /**
     * Same scan as hasSubscription, but over defaultProductsFlow.
     */
    fun hasYearlySubscription(): Boolean {
        var result = false
        for (item in defaultProductsFlow.value.products) {
            if (item.type == SubscriptionType.YEAR_TRIAL_3D) {
                result = true
                break
            }
        }
        return result
    }

    /**
     * Example: with a remote value of "5", 5 is stored and returned. With an empty remote value, 3
     * is stored. With "abc", toInt throws, the exception is caught, and 3 is stored. With a remote
     * "-1", -1 is stored, so every later call reads remote config again.
     */
    fun resolveMaxShowCount(): Int {
        val count = maxShowCount
        // -1 means not stored yet: take it from remote config, default 3.
        if (count == -1) {
            ReaderPdfApplication.getInstance()
            val value = RemoteConfigStore.getString(AppSettings.KEY_MAX_SHOW_COUNT, "")
            var result = 3
            if (!value.isNullOrEmpty()) {
                try {
                    result = value.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Stored so later calls return it without reading remote config.
            maxShowCount = result
            return result
        }
        return count
    }

    /**
     * Returns true only if the loaded promotion config holds a YEAR_TRIAL_3D product.
     */
    fun hasPromotionTrial(): Boolean {
        val flow = promotionProductsFlow
        if (flow.value != emptyProductConfig) {
            for (item in flow.value.products) {
                if (item.type == SubscriptionType.YEAR_TRIAL_3D) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Picks which product list to search for a YEAR_TRIAL_3D product: subscriptionFlow when
     * AppSettings.getPaywallGroup(context) equals a fixed group value, defaultProductsFlow for any
     * other group.
     */
    fun dismissPurchaseCheck(context: Context): Boolean {
        return if (AppSettings.getPaywallGroup(context) == i_2.k("", "")) {
            hasSubscription()
        } else {
            hasYearlySubscription()
        }
    }

    /**
     * All three conditions must hold. The first is the KEY_PROMO_BANNER_SWITCH remote value, read
     * on every call; an empty value counts as on. The other two are the resolve-once
     * isPromoBannerEnabled and canNotify. Since && short-circuits, a false remote switch skips
     * resolving isPromoBannerEnabled.
     */
    fun isPromoBannerShown(): Boolean {
        PreferenceModel.application()
        val value = RemoteConfigStore.getString(AppSettings.KEY_PROMO_BANNER_SWITCH, "")
        val equals = if (!value.isNullOrEmpty()) {
            TextUtils.equals(i_2.k("", ""), value)
        } else {
            i_2.k("", "")
            true
        }
        return equals && isPromoBannerEnabled() && canNotify
    }

    /**
     * The outer KEY_SECOND_OFFER_SWITCH is read on every call, and an empty value counts as on.
     * Only while it is on is the resolve-once second-offer switch resolved, with
     * SECOND_OFFER_COUNTRIES as its fallback. canNotify is checked last.
     */
    fun isSecondOfferEnabled(): Boolean {
        PreferenceModel.application()
        val expected = i_2.k("", "")
        val value = RemoteConfigStore.getString(AppSettings.KEY_SECOND_OFFER_SWITCH, "")
        val switchOn = if (!value.isNullOrEmpty()) TextUtils.equals(value, expected) else true
        if (switchOn) {
            val cached = secondOfferCache
            val booleanValue: Boolean
            if (cached != null) {
                booleanValue = cached
            } else {
                val state = secondOfferState
                if (state == 0) {
                    val application = PreferenceModel.application()
                    val offerValue = RemoteConfigStore.getString(AppSettings.KEY_SECOND_OFFER, "")
                    val country = l0_2.j(application)
                    booleanValue = if (!offerValue.isNullOrEmpty()) {
                        TextUtils.equals(offerValue, i_2.k("", ""))
                    } else {
                        AppSettings.SECOND_OFFER_COUNTRIES.contains(country)
                    }
                    secondOfferState = if (booleanValue) 1 else 2
                    secondOfferCache = booleanValue
                } else {
                    secondOfferCache = state == 1
                    booleanValue = state == 1
                }
            }
            // A resolved true still yields false while canNotify is false, but the persisted state
            // keeps its value.
            if (booleanValue && canNotify) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the object itself, so Java code can call BillingConfigImpl.getInstance().
     */
    @JvmStatic
    val instance: BillingConfigImpl
        get() = this

    /** Premium: a purchase or a restored purchase that the billing layer confirmed. */
    @JvmStatic
    fun isPremium(): Boolean = isPurchasedFlow()

    /**
     * Like isPremium, these aliases return isPurchasedFlow, so they change only with purchased or
     * restoredPurchased.
     */
    @JvmStatic fun isPremiumUser(): Boolean = isPremium()

    @JvmStatic fun isPurchased(): Boolean = isPremium()

    @JvmStatic fun isSubscribed(): Boolean = isPremium()

    @JvmStatic fun isAdFree(): Boolean = isPremium()

    /**
     * Goes through setPurchased, so stateFlow is refreshed and purchase data is cleared as
     * described there.
     */
    @JvmStatic fun setPremium(premium: Boolean) = setPurchased(premium)

    @JvmStatic
    val isPro: Boolean
        get() = isPremium()

    @JvmStatic
    val isProVersion: Boolean
        get() = isPremium()

    /**
     * Read-only views of stateFlow; they emit only when setPurchased runs.
     */
    val premiumFlow: StateFlow<Boolean> get() = stateFlow

    val premiumState: StateFlow<Boolean> get() = stateFlow

    /**
     * asLiveData wraps stateFlow in a new LiveData on each call, and that LiveData collects the
     * flow while it is observed.
     */
    @JvmStatic fun premiumLiveData(): LiveData<Boolean> = stateFlow.asLiveData()

    @JvmStatic fun getPremiumState(): LiveData<Boolean> = stateFlow.asLiveData()

    /** The billing state of the screens: no ads for premium, and no paywall without billing. */
    @JvmStatic
    fun getPurchaseState(): LiveData<BillingState> = stateFlow.map { premium ->
        when {
            // Premium is checked first, so a premium user gets NoAds even when billing is
            // unavailable. Example: not premium with canNotify false gives Unavailable.
            premium -> BillingState.NoAds
            // isBillingAvailable is read only when stateFlow emits, so a change of canNotify alone
            // produces no new BillingState.
            !isBillingAvailable() -> BillingState.Unavailable
            else -> BillingState.AdsEnabled
        }
    }.asLiveData()

    /** Billing can be offered on this device. */
    @JvmStatic fun isBillingAvailable(): Boolean = canNotify

    /** The paywall entries (premium buttons, badges, locked-tool prompts) show while billing can be offered. */
    @JvmStatic fun canShowPremiumEntry(): Boolean = canNotify

    /**
     * These entry checks, like isOfferEnabled below, return canNotify unchanged and differ only by
     * name.
     */
    @JvmStatic fun canShowProBadge(): Boolean = canNotify

    @JvmStatic fun isPremiumEnabled(): Boolean = canNotify

    @JvmStatic fun isPromotionEnabled(): Boolean = canNotify

    @JvmStatic fun isPurchaseEnabled(): Boolean = canNotify

    @JvmStatic fun isSubscriptionEntryEnabled(): Boolean = canNotify

    @JvmStatic fun isSupported(): Boolean = canNotify

    @JvmStatic fun isBadgeEnabled(): Boolean = canNotify

    /** Free OCR uses left to a user who has not paid; the remote grant of them is not here, so none is left. */
    @JvmField
    var freeOcrUses: Int = 0

    /**
     * remainingFreeUses and updateRemainingFreeUses read and write freeOcrUses in memory only, so
     * any count set is lost when the process ends.
     */
    @JvmStatic fun remainingFreeUses(): Int = freeOcrUses

    @JvmStatic fun updateRemainingFreeUses(count: Int) {
        freeOcrUses = count
    }

    @JvmStatic fun isOfferEnabled(): Boolean = canNotify

    /** The free trial can be offered: it is switched on and was never used. */
    @JvmStatic @JvmOverloads
    fun isTrialAvailable(context: Context? = null): Boolean = isFreeTrialEnabled() && !trialUsed

    /**
     * Both isTrialEligible and isEligibleForTrial forward to isTrialAvailable, so each needs the
     * free-trial switch on and trialUsed false.
     */
    @JvmStatic fun isTrialEligible(context: Context?): Boolean = isTrialAvailable(context)

    @JvmStatic fun isEligibleForTrial(context: Context?): Boolean = isTrialAvailable(context)

    /** Remote switches that are on only when the remote configuration says "1". */
    private fun remoteSwitch(key: String): Boolean = TextUtils.equals(RemoteConfigStore.getString(key, ""), "1")

    /**
     * Nothing is cached: each call reads reward_enabled again, so a remote change applies on the
     * next call.
     */
    @JvmStatic fun isRewardEnabled(): Boolean = remoteSwitch("reward_enabled")

    /** The paywall's feature list (BillingIntroduceDetailView) shows its groups 0, 1 and 3 when switched on. */
    @JvmStatic fun isGroupZeroShown(): Boolean = remoteSwitch("billing_detail_group_zero")

    @JvmStatic fun isGroupOneShown(): Boolean = remoteSwitch("billing_detail_group_one")

    @JvmStatic fun isGroupThreeShown(): Boolean = remoteSwitch("billing_detail_group_three")

    /** Paywalls offer the 7-day yearly trial instead of the 14-day one. */
    fun isWeeklyTrialEnabled(): Boolean = remoteSwitch("weekly_trial")

    /** Paywalls show the premium product's plans instead of the standard ones. */
    fun usePremiumProduct(): Boolean = remoteSwitch("premium_product")

    /**
     * isRewardAvailable and isRewardModeEnabled are plain aliases of isRewardEnabled.
     */
    @JvmStatic fun isRewardAvailable(): Boolean = isRewardEnabled()

    @JvmStatic fun isRewardModeEnabled(): Boolean = isRewardEnabled()

    @JvmStatic fun isRewardedAiFilterEnabled(): Boolean = remoteSwitch("reward_ai_filter")

    @JvmStatic fun needsRewardForAiFilter(): Boolean = isRewardedAiFilterEnabled()

    /**
     * Needs the reward_ai_filter switch on and the user not premium, so a premium user never gets
     * true here.
     */
    @JvmStatic fun isAiFilterAvailable(): Boolean = isRewardedAiFilterEnabled() && !isPremium()

    /** The share limit of free users is switched on. */
    @JvmStatic fun isShareLimitOpen(): Boolean = !isPremium() && remoteSwitch("share_limit_open")

    // Cached results of the region checks; states: 0 = not resolved yet, 1 = in, 2 = out.
    @JvmField var cachedShareLimitRegion: Boolean? = null

    var shareLimitRegionFlag: Int by intPref(0, i_2.k("", ""))

    @JvmField var cachedWhitelist: Boolean? = null

    var whitelistState: Int by intPref(0, i_2.k("", ""))

    @JvmField var featureEnabledCache: Boolean? = null

    var featureEnabledState: Int by intPref(0, i_2.k("", ""))

    @JvmField var featureSwitchCache: Boolean? = null

    var featureSwitchState: Int by intPref(0, i_2.k("", ""))

    /** The no-ads flag that the home screen records once the user is premium. */
    var noAds: Boolean by booleanPref(false, i_2.k("", ""))

    /**
     * Null until something publishes server subscription data; subscriptionState exposes the same
     * flow typed as a read-only StateFlow.
     */
    val serverSubscriptionInfo: MutableStateFlow<ServerSubscriptionInfo?> by lazy { MutableStateFlow<ServerSubscriptionInfo?>(null) }

    val subscriptionState: StateFlow<ServerSubscriptionInfo?> get() = serverSubscriptionInfo

    /** The plans and prices of the paywalls: the built-in ones until the store's are loaded. */
    val defaultProductInfoFlow: MutableStateFlow<ProductInfo> by lazy { MutableStateFlow(BillingProducts.standardProduct) }

    /**
     * Starts from BillingProducts.premiumProduct; getRegionalProductInfo returns this same flow
     * typed as a StateFlow.
     */
    val regionalProductInfoFlow: MutableStateFlow<ProductInfo> by lazy { MutableStateFlow(BillingProducts.premiumProduct) }

    @JvmStatic fun getDefaultProductInfo(): StateFlow<ProductInfo> = defaultProductInfoFlow

    @JvmStatic fun getRegionalProductInfo(): StateFlow<ProductInfo> = regionalProductInfoFlow

    /** The discounted yearly offer of the sale paywalls. */
    val saveYearProductFlow: MutableStateFlow<SaveYearProductInfo> by lazy { MutableStateFlow(BillingProducts.saveYearProduct) }

    val coffeeProductFlow: MutableStateFlow<CoffeeProductInfo> by lazy { MutableStateFlow(BillingProducts.coffeeProduct) }

    /**
     * Null until the details of a one-time product are published.
     */
    val productDetailsFlow: MutableStateFlow<OneTimeProductInfo?> by lazy { MutableStateFlow<OneTimeProductInfo?>(null) }

    /**
     * Null until updateCurProductState stores a query result. getPurchaseStateFlow hands out this
     * mutable flow, so callers can also write it.
     */
    private val currentPurchaseState: MutableStateFlow<PurchaseState?> by lazy { MutableStateFlow<PurchaseState?>(null) }

    @JvmStatic fun getPurchaseStateFlow(): MutableStateFlow<PurchaseState?> = currentPurchaseState

    /** Asks the store again what is bought of the given product's type, and keeps it as the current state. */
    suspend fun updateCurProductState(state: PurchaseState): PurchaseState =
        BillingRepository.queryPurchaseState(state.productType).also { currentPurchaseState.value = it }

    /** The state of the order in progress, cleared when the purchase fails. */
    var purchaseOrderState: String by stringPref("")

    /**
     * The order updaters write straight to preferences, so the order id and order state survive a
     * restart in the middle of a purchase.
     */
    fun updateOrderId(orderId: String) {
        purchaseOrderId = orderId
    }

    fun updateOrderState(state: String) {
        purchaseOrderState = state
    }

    /** A failed premium check of a feature may offer the paywall again while billing can be offered. */
    fun shouldShowTtsErrorDialog(): Boolean = canNotify
}
