/*
 * Receives load, click and failure events for a BannerAdManager and writes the outcome into that
 * manager's flags. The manager's showBanner reads those flags through isAdReady. Both success and
 * failure clear loading and bannerShown, and both report the result to the shared ad state store.
 * A failure also drops the loader and calls the manager's onBannerFailed callback. A click sets
 * clicked, tracks an event labelled by the manager's compact flag, and clears the app-open
 * manager's firstForeground flag.
 */
package app.ads

import android.content.Context
import android.view.View
import errors.AdError
import app.adlistener.AdListener
import adinfo.AdResponse
import app.ads4.AppOpenAdManager
import app.analytics.EventLogger
import app.handlers.checkContextParameter
import app.pdfreader.bridge.helpers.TaggedCallback
import kotlin.collections.i_2
import settings.ReaderSettings

class BannerAdListener(
    @JvmField val owner: BannerAdManager
) : AdListener {

    override fun onAdLoaded(context: Context, adView: View, response: AdResponse) {
        checkContextParameter("", "", context, "", "")
        // With loading false and the loader still set, isAdReady turns true, so a later showBanner
        // can attach the banner.
        owner.loading = false
        owner.bannerShown = false
        BannerAdManager.reportLoadResult(true)
        BannerAdManager.log(i_2.k("", ""))
    }

    override fun onAdClicked(context: Context, response: AdResponse) {
        checkContextParameter("", "CumnlXYf", context, "", "")
        owner.clicked = true
        val category = i_2.k("", "")
        val action = i_2.k("", "")
        ReaderSettings.getInstance(context)
        val modeKey = ReaderSettings.getModeKey()
        // compact holds the layout mode last passed to showBanner, so the label matches the banner
        // that was clicked.
        val suffix = if (owner.compact) i_2.k("", "") else i_2.k("", "")
        EventLogger.track(
            context,
            category,
            action,
            TaggedCallback.concatThree(modeKey, "_", suffix),
            false
        )
        AppOpenAdManager.getInstance().firstForeground = false
        BannerAdManager.log(i_2.k("", ""))
    }

    override fun onAdLoadFailed(error: AdError?) {
        i_2.k("", "")
        owner.loading = false
        owner.bannerShown = false
        // Dropping the loader makes isAdReady false, so showBanner returns early until a new
        // loader is set.
        owner.adLoader = null
        owner.loadFailed = true
        owner.callback?.onBannerFailed()
        BannerAdManager.reportLoadResult(false)
        BannerAdManager.log("onAdLoadFailed " + error)
        BannerAdManager.log(i_2.k("", ""))
    }
}
