/*
 * Measures how long the app takes to reach its splash or interstitial point and reports that time
 * as analytics events. Nanosecond timestamps live in public fields that other code sets:
 * appStartNanos is the baseline, markSessionStart fixes the end point once, and markSessionPause
 * adds finished pause intervals into adDurationNanos. reportSessionTiming then subtracts that ad
 * time, sorts the result into a bucket in seconds and sends one label built from the ad type,
 * whether ad time was seen and the ad's load state. reportSplash sends a splash event on every
 * call, plus a one-time first-splash event when AppFlags is enabled.
 */
package analytics

import app.ads4.InterstitialAdManager2
import app.ads4.SplashAdLoader
import app.analytics.EventLogger
import app.timer.AppFlags
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity
import pdf.pdfreader.viewer.editor.free.ads.InterstitialAdState

object AdTimingReporter {
    @JvmField
    var appStartNanos = 0L
    /**
     * Zero means not yet recorded; markSessionStart and reportSessionTiming only write it while it
     * is still zero, so the first recorded instant wins.
     */
    @JvmField
    var sessionStartNanos = 0L
    @JvmField
    var adDurationNanos = 0L
    /**
     * Start of a pause interval, set outside this object; markSessionPause folds it into
     * adDurationNanos and resets it to zero so the same interval is never counted twice.
     */
    @JvmField
    var pauseStartNanos = 0L
    /**
     * Guards the one-time first-splash event in reportSplash for the life of the process.
     */
    @JvmField
    var splashReported = false
    @JvmField
    var interstitialReported = false
    private val TAG = kotlin.collections.i_2.k("Z3AaYTxodnZSbhNVRmlacw==", "7y4vO39q")

    @JvmStatic
    fun adTypeLabel(isAd: Boolean): String {
        return if (isAd) kotlin.collections.i_2.k("QQ==", "7E6lf1gA") else kotlin.collections.i_2.k("Qg==", "c3VgRdin")
    }

    fun markSessionStart() {
        if (sessionStartNanos == 0L) {
            sessionStartNanos = System.nanoTime()
        }
    }

    fun markSessionPause() {
        // Only folds the interval in while a pause start exists and the session end point has not
        // yet been fixed.
        if (pauseStartNanos != 0L && sessionStartNanos == 0L) {
            val pauseEnd = System.nanoTime()
            adDurationNanos += (pauseEnd - pauseStartNanos)
            pauseStartNanos = 0L
        }
    }

    fun reportSessionTiming(forInterstitial: Boolean) {
        if (sessionStartNanos == 0L) {
            sessionStartNanos = System.nanoTime()
        }
        val elapsedNanos = sessionStartNanos - appStartNanos
        // Example: appStartNanos 1_000_000_000, sessionStartNanos 9_000_000_000 and
        // adDurationNanos 3_000_000_000 give (8e9 - 3e9) / 1e9 = 5.0 seconds, which lands in the
        // first bucket.
        val timeToSplashSeconds = (elapsedNanos - adDurationNanos) / 1e9f

        if (adDurationNanos > 0L) {
            // Shadows the field with whole seconds; the Long division truncates, so 3_500_000_000
            // ns is sent as 3.
            val adDurationNanos = adDurationNanos / 1000000000L
            EventLogger.sendEventWithLabel(
                ReaderPdfApplication.getAppContext(),
                kotlin.collections.i_2.k("K3ABYSto", "lQScucuK"),
                kotlin.collections.i_2.k("K3ABYStoB2IVY2s=", "GM44P5UP"),
                adDurationNanos.toString(), false)
        }

        val state = if (forInterstitial) {
            InterstitialAdManager2.getInstance().adState
        } else {
            SplashAdLoader.getInstance().adState
        }

        // Exhaustive over the enum with no else, so any new state must be mapped here; both
        // loading variants share one label, as do the success, close and showing states.
        val cacheState = when (state) {
            InterstitialAdState.LOADING, InterstitialAdState.FAKE_LOADING -> kotlin.collections.i_2.k("NG8MZDFuZw==", "AtQezMc0")
            InterstitialAdState.SUCCESS, InterstitialAdState.CLOSE, InterstitialAdState.SHOWING -> kotlin.collections.i_2.k("J3VTYzBzcw==", "ZA23gZYF")
            InterstitialAdState.FAIL -> kotlin.collections.i_2.k("PmEEbA==", "4DTA4LwS")
            InterstitialAdState.DEFAULT -> kotlin.collections.i_2.k("LGwJc2U=", "1nOfQlmq")
        }

        // Reads the field again, because the whole-second local above is out of scope here.
        val hadAd = if (adDurationNanos>0L) kotlin.collections.i_2.k("WQ==", "85Cqw2lb") else kotlin.collections.i_2.k("Tg==", "UkG2pI4g")

        val typ = if (forInterstitial) {
            kotlin.collections.i_2.k("QQ==", "0AKzWJQg")
        } else {
            kotlin.collections.i_2.k("Qg==", "GUzIyk9Q")
        }

        // Joins the three parts with underscores; one letter from A to G is then appended
        // according to the time bucket.
        val appFlagsEventName = "${typ}_${hadAd}_${cacheState}"
        // Upper bounds are 5, 10, 15, 20, 30 and 60 seconds, each inclusive; 12.3 s fails the
        // first two checks and gets _C, anything above 60 gets _G, and a negative result (ad time
        // larger than the elapsed span) falls into _A.
        if (timeToSplashSeconds <= 5.0f) {
            EventLogger.sendEventWithLabel(
                ReaderPdfApplication.getAppContext(),
                kotlin.collections.i_2.k("J3BcYSZo", "ROvWcswb"),
                kotlin.collections.i_2.k("J3BcYSZoM2Fk", "13gzfQU3"),
                "${appFlagsEventName}_A", false
            )
        } else if (timeToSplashSeconds <= 10.0f) {
            EventLogger.sendEventWithLabel(
                ReaderPdfApplication.getAppContext(),
                kotlin.collections.i_2.k("NXA6YSJo", "67FVQ7GK"),
                kotlin.collections.i_2.k("J3BcYSZoM2Fk", "QDOmeCjk"),
                "${appFlagsEventName}_B", false
            )
        } else if (timeToSplashSeconds <= 15.0f) {
            EventLogger.sendEventWithLabel(
                ReaderPdfApplication.getAppContext(),
                kotlin.collections.i_2.k("K3ABYSto", "VF58S0vJ"),
                kotlin.collections.i_2.k("K3ABYStoB2Fk", "XDIBsL0J"),
                "${appFlagsEventName}_C", false
            )
        } else if (timeToSplashSeconds <= 20.0f) {
            EventLogger.sendEventWithLabel(
                ReaderPdfApplication.getAppContext(),
                kotlin.collections.i_2.k("J3BcYSZo", "Z3VIbsED"),
                kotlin.collections.i_2.k("K3ABYStoB2Fk", "9Frt2VSl"),
                "${appFlagsEventName}_D", false
            )
        } else if (timeToSplashSeconds <= 30.0f) {
            EventLogger.sendEventWithLabel(
                ReaderPdfApplication.getAppContext(),
                kotlin.collections.i_2.k("K3ABYSto", "gEFwavC1"),
                kotlin.collections.i_2.k("J3AtYRBoOWFk", "OPTAcfx7"),
                "${appFlagsEventName}_E", false
            )
        } else if (timeToSplashSeconds <= 60.0f) {
            EventLogger.sendEventWithLabel(
                ReaderPdfApplication.getAppContext(),
                kotlin.collections.i_2.k("J3BcYSZo", "Lcr3EJuZ"),
                kotlin.collections.i_2.k("J3BcYSZoM2Fk", "vWTtPiF8"),
                "${appFlagsEventName}_F", false
            )
        } else {
            EventLogger.sendEventWithLabel(
                ReaderPdfApplication.getAppContext(),
                kotlin.collections.i_2.k("K3ABYSto", "lQSCJghK"),
                kotlin.collections.i_2.k("J3BcYSZoM2Fk", "4irKVAlk"),
                "${appFlagsEventName}_G", false
            )
        }
    }

    fun reportSplash(context: ReaderSplashActivity?, isAd: Boolean) {
        // The first-splash event needs AppFlags.enabled and splashReported still false, and it
        // sets the flag before sending, so it goes out at most once per process.
        if (AppFlags.enabled) {
            if (!splashReported) {
                splashReported = true
                val ad = adTypeLabel(isAd)
                EventLogger.sendEventWithLabel(
                    ReaderPdfApplication.getAppContext(),
                    kotlin.collections.i_2.k("C2UyZiFvdw==", "eeeEMqwN"),
                    kotlin.collections.i_2.k("FnBVYRxoBnNfbxBfVGlEc3Q=", "e8e9oY4z"),
                    "${ad}_T1", false
                )
            }
        }
        // Sent on every call whatever the flag state, labelled with the AppFlags label joined to
        // the ad type label.
        EventLogger.sendEventWithLabel(
            ReaderPdfApplication.getAppContext(),
            kotlin.collections.i_2.k("NXAWYUFo", "7LFz27yi"),
            kotlin.collections.i_2.k("J3BcYSZoM3MJb3c=", "QdXO2l8A"),
            AppFlags.label() + "_" + adTypeLabel(isAd), false
        )
    }

}
