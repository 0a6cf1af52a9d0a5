/*
 * Decides whether an ad of a numbered type (2 to 5) may load now, then starts the load, defers it
 * on the main-thread handler, or skips it. loadAd is the entry point: it rejects premium users and
 * disabled types via isAdEnabled, backs off while a loader request is still live, skips when
 * skipIfAdReused finds a fresh ad, and finally compares the time since the last shown ad with the
 * configured interval. A deferred load records pendingAdType and posts a DelayedAdLoadTask, which
 * cancelDelayedLoad can clear when the matching page closes. showAd dispatches the real load per
 * type, and the other methods name types, log and send analytics events.
 */
package app.ads4

import app.ads2.AdConfigPrefs
import app.ads2.AppPrefs
import app.ads2.Logger2
import app.analytics.EventLogger
import app.async.ConfigSupplier
import app.bridge2.FnBridgeComposite
import app.callback.ReaderUtils
import app.pdf.util.PrefsReader
import app.tasks.DelayedAdLoadTask

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import pdf.pdfreader.viewer.editor.free.ads.InterstitialAdState
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig
import pdf.pdfreader.viewer.editor.free.fnbridge.FnBridge
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.IndexedSupplier

object AdLoadGate {

    /**
     * Type of the load now posted on handlerLazy. In this object it is written only by loadAd's
     * delayed branch and set back to 0 only by cancelDelayedLoad.
     */
    @JvmField
    var pendingAdType: Int = 0  // 0=none, 2,3,4,5
    /**
     * loadAd forces this value and casts it to AppPrefs before it reads the last show time, so the
     * first such call creates it.
     */
    @JvmField
    val prefsLazy = lazy(ConfigSupplier(21))
    /**
     * Forced and cast to Context before the prefs reads in loadAd and isAdEnabled; a value that is
     * not a Context throws ClassCastException at that point.
     */
    @JvmField
    val contextLazy = lazy(IndexedSupplier(4))
    @JvmField
    // The name said app.tools.HandlerProvider kind 2, a merged provider the tree lacks: the main
    // thread's handler that the delayed loads are posted on.
    val handlerLazy = lazy { Handler(Looper.getMainLooper()) }

    /**
     * Returns true when an already loaded ad can stand in for a new load of adType. Disabled types
     * return false before any loader is checked. The checks run in a fixed order: JP organic
     * splash and share-file ads, then the regional, preview, convert and guide loaders. The first
     * fresh ad wins, and only that one is logged. For example, a fresh InterstitialAdLoader ad
     * makes every enabled type return true, not only type 3. Each log branch picks a second
     * message when the fresh loader's name matches the requested type's name.
     */
    @JvmStatic
    fun skipIfAdReused(activity: Activity, adType: Int, logEnabled: Boolean): Boolean {
        if (!isAdEnabled(adType)) return false
        val adTypeName = adTypeName(adType)
        if (FlutterEncryptConfig.isJpOrganic()) {
            // A splash ad counts only while it is fresh and not on screen.
            if (SplashAdLoader.getInstance().isAdFresh(activity) &&
                !SplashAdLoader.getInstance().isShowing2) {
                if (logEnabled) logAd("reuse splashFullAd, skip $adTypeName load")
                return true
            }
            if (InterstitialAdManager2.getInstance().isAdReady(activity) &&
                !InterstitialAdManager2.getInstance().isShowing()) {
                if (logEnabled) logAd("reuse shareFileOpenAd, skip $adTypeName load")
                return true
            }
        }
        if (RegionalInterstitialLoader.getInstance().isAdFresh(activity)) {
            if (logEnabled) {
                if (adTypeName.equals(kotlin.collections.i_2.k("PXRVbRZsBWMKRhBsPEFk", "ot2nruKY"))) {
                    logAd(kotlin.collections.i_2.k("UHQBbXtsJ2NcRhJsXkFSIDlhGyARZHwgOGtYcGRsIGFk", "MQ9d8NPy"))
                } else logAd("reuse itemClickFullAd, skip $adTypeName load")
            }
            return true
        }
        if (InterstitialAdLoader.getInstance().isAdFresh(activity)) {
            if (logEnabled) {
                if (adTypeName.equals(kotlin.collections.i_2.k("JHJVdjxlG0YUbAlBZA==", "tTs3VE1O"))) {
                    logAd(kotlin.collections.i_2.k("CXJXdgxlL0ZCbAtBViBeYSIgCWRcICNrInARbCthZA==", "7my2eXmF"))
                } else logAd("reuse previewFullAd, skip $adTypeName load")
            }
            return true
        }
        if (PrimaryInterstitialLoader.getInstance().isAdFresh(activity)) {
            if (logEnabled) {
                if (adTypeName.equals(kotlin.collections.i_2.k("N29edjByGEYUbAlBZA==", "fceVFsmi"))) {
                    logAd(kotlin.collections.i_2.k("O28Ddj1yLEYBbD9BECAtYSYgN2QeID5rJHAQbDlhZA==", "M0V7VoSK"))
                } else logAd("reuse convertFullAd, skip $adTypeName load")
            }
            return true
        }
        if (SecondaryInterstitialLoader.getInstance().isAdFresh(activity)) {
            if (logEnabled) {
                if (adTypeName.equals(kotlin.collections.i_2.k("P3UEZD1GLWwYQWQ=", "fgq1RSft"))) {
                    logAd(kotlin.collections.i_2.k("DXUiZFdGTGxbQQMgWmFFIDBkRCADazlwa2xeYWQ=", "ZdjK292i"))
                } else logAd("reuse guideFullAd, skip $adTypeName load")
            }
            return true
        }
        return false
    }

    /**
     * Returns true only when showAd was called at once. False covers premium, a disabled type, a
     * live request, a reused ad, a scheduled delay and a plain wait. The loader checks form an
     * else-if chain, so only the first loader found loading is examined. A timed-out loader is
     * released and reset to DEFAULT, and the call then goes on to the reuse and interval checks.
     */
    @JvmStatic
    fun loadAd(activity: Activity, homeActivity: ReaderHomeActivity?, adType: Int, logEnabled: Boolean): Boolean {
        if (BillingConfigImpl.instance.isPremium()){
            logAd("premium user, skip ${adTypeName(adType)} load")
            return false
        }
        if (!isAdEnabled(adType)) {
            return false
        }

        val adTypeName = adTypeName(adType)
        // A request still inside its time limit keeps a new load from starting while that request
        // is live.
        if (RegionalInterstitialLoader.getInstance().isLoading){
            if (!RegionalInterstitialLoader.getInstance().isLoadTimedOut(activity)){
                if (adTypeName.equals(kotlin.collections.i_2.k("EHQGbRFsLmNcRhJsXkFk", "9EycRGH4"))) {
                    logAd(kotlin.collections.i_2.k("B3QJbS9sHmNcRhJsXkFSIDBkSHIVcSVlOHRYbiMsb3MFaRwgAG8WZA==", "dknllwNH"))
                } else logAd("itemClickFullAd ad requesting, skip $adTypeName load")
                return false
            }
            logAd(kotlin.collections.i_2.k("MXQIbRtsMWMfRiZsGEEhIDRkdnJXcThlJHROdD5tNG8tdA==", "WnWQARX0"))
            RegionalInterstitialLoader.getInstance().release(activity)
            RegionalInterstitialLoader.getInstance().adState = InterstitialAdState.DEFAULT
        } else if (InterstitialAdLoader.getInstance().isLoading) {

            if (!InterstitialAdLoader.getInstance().isLoadTimedOut(activity)) {
                if (adTypeName.equals(kotlin.collections.i_2.k("JHJVdjxlG0YUbAlBZA==", "sjgU2fbT"))) {
                    logAd(kotlin.collections.i_2.k("KHIIdjFlL0YBbD9BECAkZHVyM3FHZT50WG4WLHJzXmkoIAFvOWQ=", "1qR5b7Oj"))
                } else logAd("previewFullAd ad requesting, skip $adTypeName load")
                return false
            }
            logAd(kotlin.collections.i_2.k("R3Ipdj5lNUZCbAtBViBXZHFyDXEFZSN0a3RYbSFvOnQ=", "jw7LWBTi"))
            InterstitialAdLoader.getInstance().release(activity)
            InterstitialAdLoader.getInstance().adState = InterstitialAdState.DEFAULT

        } else if (PrimaryInterstitialLoader.getInstance().isLoading) {
            if (!PrimaryInterstitialLoader.getInstance().isLoadTimedOut(activity)) {
                if (adTypeName.equals(kotlin.collections.i_2.k("Om9YdlxyAEZCbAtBZA==", "4nY69thd"))) {
                    logAd(kotlin.collections.i_2.k("N29edjByGEYUbAlBNCAUZHRyUHEXZRR0KG4dLGZzOWkkIFxvNGQ=", "OJYOAzFR"))
                } else logAd("convertFullAd ad requesting, skip $adTypeName load")
                return false
            }
            logAd(kotlin.collections.i_2.k("O28Ddj1yLEYBbD9BECAkZHVyM3FHZT50d3QZbVxvJnQ=", "Wp9S9XS8"))
            PrimaryInterstitialLoader.getInstance().release(activity)
            PrimaryInterstitialLoader.getInstance().adState = InterstitialAdState.DEFAULT
        } else if (SecondaryInterstitialLoader.getInstance().isLoading) {
            if (!SecondaryInterstitialLoader.getInstance().isLoadTimedOut(activity)) {
                if (adTypeName.equals(kotlin.collections.i_2.k("HXUNZCtGEGxbQWQ=", "nzzdNe9Q"))) {
                    logAd(kotlin.collections.i_2.k("P3UEZD1GLWwYQTcgFWRlcjBxI2VBdCRuAixtcwFpIiA0bwxk", "eMjRPQSB"))
                } else logAd("guideFullAd ad requesting, skip $adTypeName load")
                return false
            }
            logAd(kotlin.collections.i_2.k("P3UEZD1GLWwYQTcgFWRlcjBxI2VBdG10AG0NbzR0", "ihAPMNVS"))
            SecondaryInterstitialLoader.getInstance().release(activity)
            SecondaryInterstitialLoader.getInstance().adState = InterstitialAdState.DEFAULT
        } else if (FlutterEncryptConfig.isJpOrganic()){
            if (SplashAdLoader.getInstance().isLoading) {
                logAd("JP organic: splashFullAd requesting, skip $adTypeName load")
                return false
            }
            if (InterstitialAdManager2.getInstance().isLoading()) {
                logAd("JP organic: shareFileOpenAd requesting, skip $adTypeName load")
                return false
            }
        }

        // isAdEnabled has already returned false for every other type, so this condition always
        // holds when it is reached.
        if (adType == 2 || adType == 3 || adType == 4 || adType == 5){
            if (skipIfAdReused(activity, adType, true)){
                return false
            }
        }

        // The interval is in milliseconds, since it is compared with differences of
        // currentTimeMillis.
        val adInterval = AdConfigPrefs.getAdInterval(contextLazy.value as Context)
        // Remaining wait until the ad interval since the last shown ad has passed; type 5 never waits
        val waitTimestamp = if (adType == 5) {
            0L
        } else {
            prefsLazy.value as AppPrefs
            val lastShowTime = AppPrefs.getLastAdShowTime()
            prefsLazy.value as AppPrefs
            val lastShowKey = kotlin.collections.i_2.k("OGFDdApzHGwAcw1fI2gadwtmQGwOXwZkHXRdbWU=", "PPioB4kv")
            // Elapsed time is measured from the later of the two stored show times, and a missing
            // key reads as 0. Example: an interval of 60000 and a last show 45000 ms ago give a
            // wait of 15000, logged as 15.0s. With no show recorded, the elapsed time is huge, the
            // wait is negative, and the ad loads at once.
            val interval = (System.currentTimeMillis() - Math.max(
                lastShowTime,
                AppPrefs.preferences.getLong(lastShowKey, 0L)
            ))
            adInterval - interval
        }
        if (waitTimestamp <= 0) {
            showAd(adType, activity, homeActivity)
            return true
        } else if (logEnabled) {
            logAd("$adTypeName delay load ${waitTimestamp / 1000f}s")
            pendingAdType = adType
            (handlerLazy.value as Handler).removeCallbacksAndMessages(null)
            (handlerLazy.value as Handler).postDelayed(
                DelayedAdLoadTask(adType, activity, homeActivity),
                waitTimestamp.toLong()
            )
        } else {
            // Without logging, the call only reports the remaining wait and schedules nothing.
            logAd("$adTypeName must wait ${waitTimestamp / 1000f}s")
        }
        return false
    }

    /**
     * Starts the load for one type without repeating loadAd's gate checks. Types 4 and 5 recheck
     * premium before they load, types 2 and 3 go straight to their bridge calls, and any other
     * type does nothing.
     */
    @JvmStatic
    fun showAd(adType: Int, activity: Activity?, homeActivity: ReaderHomeActivity?) {
        if (BillingConfigImpl.instance.isPremium()){
            logAd("premium user, skip ${adTypeName(adType)} load")
        }
        when (adType) {
            2 -> {
                FnBridgeComposite.loadAd()
            }
            // When ReaderUtils.aiSubscriptionActivity is null, nothing loads. A value that is not
            // an FnBridge throws ClassCastException.
            3 -> {
                (ReaderUtils.aiSubscriptionActivity as FnBridge?)?.loadAd()
            }
            4 -> {
                val loader = PrimaryInterstitialLoader.getInstance()
                if (BillingConfigImpl.instance.isPremium()){
                    logAd(kotlin.collections.i_2.k("JHJVbTx1ASAUcwByfCAGaz1wFWMNbhFlQHQQdQlsOGR0bF9hZA==", "XNhv2Vey"))
                } else {
                    // The listener is set before loadAd, so it is in place when the load starts. A
                    // null homeActivity leaves the loader with no listener.
                    loader.listener = homeActivity
                    loader.loadAd(activity)
                }
            }
            5 -> {
                val loader = SecondaryInterstitialLoader.getInstance()
                if (BillingConfigImpl.instance.isPremium()){
                    logAd(kotlin.collections.i_2.k("JHJVbTx1ASAUcwByfCAGaz1wFWdXaQNlBHVdbHBkT2w7YWQ=", "1bGlB11o"))
                } else {
                    loader.listener = homeActivity
                    loader.loadAd(activity)
                }
            }
        }
    }

    @JvmStatic
    fun logAd(s: String) {
        // Every gate message in this object goes through Logger2.
        Logger2.log(s)
    }

    /**
     * Gives the names used in log messages and in the name comparisons in skipIfAdReused and
     * loadAd. Any type outside 2 to 5 gets a single fallback name.
     */
    @JvmStatic
    fun adTypeName(adType: Int): String {
        return when (adType) {
            5 -> kotlin.collections.i_2.k("M3VZZDBGGWwNQWQ=", "w6wNXjCZ")
            2 -> kotlin.collections.i_2.k("MXQIbRtsMWMfRiZsGEFk", "d9mOSuFk")
            3 -> kotlin.collections.i_2.k("KHIIdjFlL0YBbD9BZA==", "HyYAmlaX")
            4 -> kotlin.collections.i_2.k("N29edjByGEYUbAlBZA==", "1pVYCcbB")
            else -> kotlin.collections.i_2.k("Qm4lbgV3SHROcGU=", "px7njhWm")
        }
    }

    /**
     * Types 2 and 3 are on when the stored switch equals the default, and an empty stored value
     * counts as the default, so an unset switch means enabled. Type 4 has no such fallback: an
     * empty value means disabled, and only an exact match enables it. Type 5 defers to
     * AdConfigPrefs.isGuideAdEnabled. Every other type is off. Each disabled result is logged.
     */
    @JvmStatic
    fun isAdEnabled(adType: Int): Boolean {
        when (adType) {
            2 -> {
                contextLazy.value as Context
                val defaultValue = kotlin.collections.i_2.k("LWVz", "kLIWLTOG")
                // The !! throws NullPointerException if PrefsReader returns null.
                val configValue = PrefsReader.getString(AdConfigPrefs.bridgeAdSwitchKey, defaultValue)!!
                val adEnabled = TextUtils.equals(
                    defaultValue, if (configValue.isEmpty()) defaultValue else configValue
                )
                if (!adEnabled){
                    logAd("${adTypeName(adType)} skip ad load")
                }
                return adEnabled
            }
            3 -> {
                contextLazy.value as Context
                val defaultValue = kotlin.collections.i_2.k("LWVz", "M8QMYCww")
                val configValue = PrefsReader.getString(AdConfigPrefs.subscriptionAdSwitchKey, defaultValue)!!
                val adEnabled = TextUtils.equals(
                    defaultValue, if (configValue.isEmpty()) defaultValue else configValue
                )
                if (!adEnabled){
                    logAd("${adTypeName(adType)} skip ad load")
                }
                return adEnabled
            }
            4 -> {
                contextLazy.value as Context
                val expectedValue = kotlin.collections.i_2.k("LWVz", "YQbQERbL")
                val configValue = PrefsReader.getString(AdConfigPrefs.convertAdSwitchKey, "")!!
                var adEnabled = false
                if (configValue.isEmpty()) {
                    kotlin.collections.i_2.k("O28Ddj1yLCAdbidlBnMxaSFpN2wSZChmC3VfdHNjGm4-aQogMXN4YxhvIGU=", "j3Su8ylU")
                } else {
                    adEnabled = TextUtils.equals(configValue, expectedValue)
                    if (adEnabled) {
                        kotlin.collections.i_2.k("N3AIbg==", "cNzQKW7S")
                    } else {
                        kotlin.collections.i_2.k("O2wCc2U=", "uIWqHpaZ")
                    }
                }
                if (!adEnabled){
                    logAd("${adTypeName(adType)} skip ad load")
                }
                return adEnabled
            }
            5 -> {
                val adEnabled = AdConfigPrefs.isGuideAdEnabled(contextLazy.value as Context)
                if (!adEnabled){
                    logAd("${adTypeName(adType)} skip ad load")
                }
                return adEnabled
            }
            else -> {
                logAd("nc config, ${adTypeName(adType)} skip ad load")
                return false
            }
        }
    }

    /**
     * Cancels only when adType matches the pending type, so closing an unrelated page leaves a
     * scheduled load alone. Example: with 4 pending, cancelDelayedLoad(5) does nothing, and
     * cancelDelayedLoad(4) clears every callback on the handler and resets pendingAdType to 0.
     */
    @JvmStatic
    fun cancelDelayedLoad(adType: Int) {
        if (adType == pendingAdType) {
            logAd("onPageClose ${adTypeName(adType)} delay load cancel")
            (handlerLazy.value as Handler).removeCallbacksAndMessages(null)
            pendingAdType = 0
        }
    }

    /**
     * isReuse sends a fixed event without s. Otherwise s, which may be null, goes out as the event
     * value.
     */
    @JvmStatic
    fun logEvent(context: Context, s: String?, isReuse: Boolean) {
        if (isReuse) {
            EventLogger.sendEvent(
                context, kotlin.collections.i_2.k("J3BcYSZo", "FpuJpKFE"),
                kotlin.collections.i_2.k("K3ABYStoB28EZT1hEHMacz1vdw==", "alIJNi4b")
            )
        } else {
            EventLogger.sendEventWithValue(
                context, kotlin.collections.i_2.k("OWQyZi1sbA==", "586J3INk"),
                kotlin.collections.i_2.k("KWQJZkdsFF9EaAh3", "cNHV2xAr"), s, false
            )
        }
    }
}
