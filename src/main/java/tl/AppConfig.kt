package tl

import android.content.SharedPreferences
import app.ads2.AppPrefs

/** The debug settings of splash, ads and loading times, kept with the other debug switches. */
object AppConfig {

    @JvmStatic
    val prefs: SharedPreferences
        get() = AppPrefs.prefs

    /** Seconds the splash waits for its ad. */
    @JvmStatic
    fun getSplashDuration(): Float = prefs.getFloat("debug_splash_duration", 10f)

    /** Least time between two splash ads, in milliseconds. */
    @JvmStatic
    fun getSplashMinInterval(): Long = prefs.getLong("debug_splash_min_interval", 0L)

    /** Seconds the splash waits for a third-party open ad. */
    @JvmStatic
    fun getSplashThirdMaxTime(): Float = prefs.getFloat("debug_splash_third_max_time", 5f)

    /** Seconds a full-screen ad may take to load. */
    @JvmStatic
    fun getFullDuration(): Float = prefs.getFloat("debug_full_duration", 30f)

    /** Seconds the loading screen before an ad is shown. */
    @JvmStatic
    fun getLoadingDuration(): Float = prefs.getFloat("debug_loading_duration", 1f)

    @JvmStatic
    fun isScanBannerWhite(): Boolean = prefs.getBoolean("debug_scan_banner_is_white", false)
}
