package app.ads2

import android.content.Context
import android.text.TextUtils
import app.pdf.util.PrefsReader
import com.google.android.play.core.assetpacks.l0_2
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

/**
 * The remote configuration of ads, limits and switches, as stored in the settings file: the keys
 * that the callers read themselves, and readers that give a built-in default for a value that
 * was never stored or is no number.
 */
object AdConfigPrefs {
    const val KEY_REWARD_CACHE_MINUTES = "reward_cache_minutes"
    const val KEY_REWARD_COUNTDOWN_SECONDS = "reward_countdown_seconds"
    const val KEY_REWARD_LANDING = "reward_landing"
    const val KEY_SHARE_LIMIT_COUNT = "share_limit_count"
    const val KEY_SHARE_LIMIT_REGION = "share_limit_region"
    const val KEY_SHARE_LIMIT_SWITCH = "share_limit_switch"
    const val SHARE_LIMIT_COUNT = KEY_SHARE_LIMIT_COUNT
    const val SHARE_LIMIT_SWITCH = KEY_SHARE_LIMIT_SWITCH
    const val WHITELIST_SWITCH = "share_whitelist_switch"

    @JvmField val bannerGroupKey = "banner_group"
    @JvmField val bannerStyleKey = "banner_style"
    @JvmField val bridgeAdSwitchKey = "bridge_ad_switch"
    @JvmField val convertAdSwitchKey = "convert_ad_switch"
    @JvmField val subscriptionAdSwitchKey = "subscription_ad_switch"
    @JvmField val firstPlacementDialogKey = "placement_one_dialog"
    @JvmField val secondPlacementDialogKey = "placement_two_dialog"
    @JvmField val thirdPlacementDialogKey = "placement_three_dialog"
    @JvmField val fourthPlacementDialogKey = "placement_four_dialog"
    @JvmField val loadingDialogDelayKey = "loading_dialog_delay"
    @JvmField val shortLoadingDelayKey = "short_loading_delay"
    @JvmField val refreshIntervalKey = "banner_refresh_interval"
    /** The new-document notification: whether it asks for the permission, and which channel it uses. */
    @JvmField val permissionKey = "preview_notify_permission"
    @JvmField val channelKey = "preview_notify_channel"
    /** The same two for the recently-added notification. */
    @JvmField val recentPermissionKey = "recent_notify_permission"
    @JvmField val recentChannelKey = "recent_notify_channel"

    /** Country codes (as l0_2.j gives them) where the share limit, its whitelist and the reward landing apply. */
    @JvmField val SHARE_LIMIT_COUNTRIES: List<String> = emptyList()
    @JvmField val WHITELIST_COUNTRIES: List<String> = emptyList()
    @JvmField val landingRegions: List<String> = emptyList()
    @JvmField val regionConfig: List<String> = landingRegions

    /** The document title resolved once for the conversion service. */
    @JvmField var cachedTitle: String? = null

    private fun string(key: String): String = PrefsReader.getString(key, "") ?: ""

    private fun number(context: Context?, key: String, defaultValue: Int): Int =
        if (context == null) defaultValue else PrefsReader.getInt(context, null, key, defaultValue)

    /** A switch: on when stored as "1", off when stored as anything else, [defaultValue] when not stored. */
    private fun switch(key: String, defaultValue: Boolean): Boolean {
        val value = string(key)
        return if (value.isEmpty()) defaultValue else TextUtils.equals(value, "1")
    }

    @JvmStatic
    fun getInt(context: Context?, group: String?, key: String, defaultValue: Int): Int =
        number(context, key, defaultValue)

    /** The whole stored ad configuration text; empty when none was fetched. */
    @JvmStatic
    fun load(context: Context?): String = string("ad_config")

    @JvmStatic
    fun isConfigured(context: Context?): Boolean = load(context).isNotEmpty()

    /** The ad configuration tool shows in the feature list only where it is switched on. */
    @JvmStatic
    fun shouldShow(context: Context?): Boolean = switch("ad_config_tool", false)

    @JvmStatic
    fun isAdEnabled(context: Context?): Boolean = switch("ad_enabled", true)

    @JvmStatic
    fun isEnabled(context: Context?): Boolean = switch("ad_frequency_enabled", true)

    @JvmStatic
    fun isGuideAdEnabled(context: Context?): Boolean = switch("guide_ad_enabled", true)

    @JvmStatic
    fun isGroupBannerEnabled(context: Context?): Boolean = switch("group_banner_enabled", true)

    @JvmStatic
    fun isMainBannerEnabled(context: Context?): Boolean = switch("main_banner_enabled", true)

    @JvmStatic
    fun isLoadingDialogEnabled(context: Context?): Boolean = switch("loading_dialog_enabled", true)

    @JvmStatic
    fun isAiAssistantEnabled(context: Context?): Boolean = switch("ai_assistant_enabled", true)

    @JvmStatic
    fun shouldLogPermission(context: Context?): Boolean = switch("log_permission", true)

    @JvmStatic
    fun shouldPadLandscapeTabs(context: Context?): Boolean = switch("pad_landscape_tabs", true)

    @JvmStatic
    fun isDarkMode(context: Context?): Boolean = ContextExtensions.isDarkMode(context)

    @JvmStatic
    fun isDarkTheme(context: Context?): Boolean = ContextExtensions.isDarkMode(context)

    @JvmStatic
    fun isNightMode(context: Context?): Boolean = ContextExtensions.isDarkMode(context)

    /** The least time between two full-screen ads, in milliseconds. */
    @JvmStatic
    fun getAdInterval(context: Context?): Long = number(context, "ad_interval_seconds", 60) * 1000L

    /** How long a subscription screen waits before it shows its close button, in milliseconds. */
    @JvmStatic
    fun getCloseButtonDelay(context: Context?): Long = number(context, "close_button_delay_ms", 3000).toLong()

    @JvmStatic
    fun getCountdownSeconds(context: Context?): Int = number(context, "purchase_countdown_seconds", 60)

    /** How long a paywall's coupon runs once claimed. */
    fun getCouponDurationMillis(context: Context?): Long = number(context, "coupon_duration_minutes", 15) * 60_000L

    /** How long a paywall waits before it offers its coupon. */
    fun getOfferDelayMillis(context: Context?): Long = number(context, "offer_delay_ms", 3000).toLong()

    /** How often the launch paywall may show. */
    fun getPopupShowCapping(context: Context?): Int = number(context, "popup_show_capping", 1)

    /** The paywall test group of organic users, and of the current test. */
    fun getOrganicSource(context: Context?): String = string("organic_source")

    fun getTestSource(context: Context?): String = string("test_source")

    /** The launch paywall shows a loading page first. */
    fun isLoadingEnabled(context: Context?): Boolean = switch("subscription_loading", false)

    @JvmStatic
    fun getRegionCode(context: Context): String = l0_2.j(context)

    /** Size limits of documents for the AI and translate features, in megabytes. */
    @JvmStatic
    fun getSizeLimitMb(context: Context?): Long = number(context, "ai_size_limit_mb", 50).toLong()

    @JvmStatic
    fun getFileSizeLimitMb(context: Context?): Long = getSizeLimitMb(context)

    @JvmStatic
    fun getLimit(context: Context?): Long = getSizeLimitMb(context)

    @JvmStatic
    fun sizeLimitMb(context: Context?): Long = getSizeLimitMb(context)

    @JvmStatic
    fun getSingleFileSizeLimitMb(context: Context?): Long = number(context, "ai_single_size_limit_mb", 50).toLong()

    @JvmStatic
    fun singleSizeLimitMb(context: Context?): Long = getSingleFileSizeLimitMb(context)

    @JvmStatic
    fun multiSizeLimitMb(context: Context?): Long = number(context, "ai_multi_size_limit_mb", 100).toLong()

    @JvmStatic
    fun translateSizeLimitMb(context: Context?): Long = number(context, "translate_size_limit_mb", 50).toLong()

    /** The largest upload the AI service takes, in megabytes, for one file and for a group. */
    @JvmStatic
    fun getSingleInterval(context: Context?): Int = number(context, "ai_single_upload_mb", 50)

    @JvmStatic
    fun getGroupInterval(context: Context?): Int = number(context, "ai_group_upload_mb", 100)

    /** The most tokens of text that an AI chat takes from its documents. */
    @JvmStatic
    fun getMaxTokens(context: Context?): Long = number(context, "ai_max_tokens", 100000).toLong()

    @JvmStatic
    fun tokenLimit(context: Context?): Long = getMaxTokens(context)
}
