/*
 * Feeds load, click and failure events back into a GuideNativeAdManager. A successful load stores
 * the ad view in nativeView, ready for showNativeAd, and calls the manager's listener. A failure
 * clears the loader and sets loadFailed without calling the listener. Both outcomes clear loading,
 * so loadAd can run again.
 */
package app.ads

import android.content.Context
import android.view.View
import errors.AdError
import app.adlistener.AdListener
import adinfo.AdResponse
import app.ads4.AppOpenAdManager
import app.handlers.checkContextParameter
import kotlin.collections.i_2

class NativeAdListener(
    @JvmField val owner: GuideNativeAdManager
) : AdListener {

    override fun onAdLoaded(context: Context, adView: View, response: AdResponse) {
        checkContextParameter("", "", context, "", "")
        owner.loading = false
        owner.shown = false
        owner.nativeView = adView
        owner.listener?.onBannerLoaded()
        GuideNativeAdManager.log(i_2.k("", ""))
    }

    override fun onAdClicked(context: Context, response: AdResponse) {
        checkContextParameter("", "", context, "", "")
        owner.listener
        // A click clears the app-open manager's firstForeground flag.
        AppOpenAdManager.getInstance().firstForeground = false
        GuideNativeAdManager.log(i_2.k("", ""))
    }

    override fun onAdLoadFailed(error: AdError?) {
        i_2.k("", "")
        owner.loading = false
        owner.shown = false
        owner.adLoader = null
        owner.loadFailed = true
        GuideNativeAdManager.log("onAdLoadFailed " + error)
        GuideNativeAdManager.log(i_2.k("", ""))
    }
}
