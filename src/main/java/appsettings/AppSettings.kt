package appsettings

import android.content.Context
import com.google.android.play.core.assetpacks.l0_2
import remoteconfig.RemoteConfigStore

/**
 * The remote-config keys of the paywall switches, and the countries where a switch that was never
 * fetched is on.
 */
object AppSettings {
    const val KEY_WEEKLY_DISCOUNT = "weekly_discount"
    const val KEY_YEARLY_DISCOUNT = "yearly_discount"
    const val KEY_GUIDE_BILLING = "guide_billing"
    const val KEY_EXIT_RETENTION = "exit_retention"
    const val KEY_LAUNCH_PAYWALL = "launch_paywall"
    const val KEY_SETTINGS_ENTRANCE = "settings_entrance"
    const val KEY_TRIAL_REMINDER = "trial_reminder"
    const val KEY_FEATURE_LOCK = "feature_lock"
    const val KEY_FREE_TRIAL = "free_trial"
    const val KEY_NEW_PAYWALL_STYLE = "new_paywall_style"
    const val KEY_CLOSE_DELAY = "close_delay"
    const val KEY_COUNTDOWN_OFFER = "countdown_offer"
    const val KEY_LIFETIME_PLAN = "lifetime_plan"
    const val KEY_MAX_SHOW_COUNT = "paywall_max_show_count"
    const val KEY_PROMO_BANNER = "promo_banner"
    const val KEY_PROMO_BANNER_SWITCH = "promo_banner_switch"
    const val KEY_RENEW_REMINDER = "renew_reminder"
    const val KEY_SECOND_OFFER = "second_offer"
    const val KEY_SECOND_OFFER_SWITCH = "second_offer_switch"
    const val KEY_PAYWALL_GROUP = "paywall_group"
    const val KEY_FREE_USE_LIMIT = "free_use_limit"

    @JvmField val DEFAULT_COUNTRIES: List<String> = emptyList()
    @JvmField val FREE_TRIAL_COUNTRIES: List<String> = emptyList()
    @JvmField val OFFER_COUNTRIES: List<String> = emptyList()
    @JvmField val RENEW_REMINDER_COUNTRIES: List<String> = emptyList()
    @JvmField val SECOND_OFFER_COUNTRIES: List<String> = emptyList()
    @JvmField val TRIAL_REMINDER_COUNTRIES: List<String> = emptyList()
    /** Where the free-use limit applies when no remote value says otherwise: every country, so the limit stays in force. */
    @JvmField val FREE_USE_LIMIT_COUNTRIES: List<String> = java.util.Locale.getISOCountries().toList()

    /** A user who installed the app today. */
    @JvmStatic
    fun isNewUser(context: Context): Boolean {
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        return l0_2.isSameDay(installed, System.currentTimeMillis())
    }

    /** The paywall test group that the remote configuration put this user in; empty when none. */
    @JvmStatic
    fun getPaywallGroup(context: Context): String = RemoteConfigStore.getString(KEY_PAYWALL_GROUP, "")
}
