/*
 * Shows a ready banner view in a host container and, for native banners, times periodic refreshes
 * on the main thread. showBanner moves the pending view and ad into the current slots, destroying
 * the old ad, then puts the view in the container and tells the listener. scheduleRefresh posts
 * refreshRunnable after the stored interval, and that runnable calls scheduleRefresh again, so
 * refreshes repeat until stopped is set. pauseRefresh and resumeRefresh keep a running
 * elapsedTime, so a resumed countdown waits only for the time that is left. Ad-free users see no
 * banner.
 */
package pdf.pdfreader.viewer.editor.free.ads.standard.banner

import adlistener.BannerAdListener
import ads.BannerAd
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import app.ads2.Logger2 as LogUtils
import pdf.pdfreader.viewer.editor.free.utils.PreferenceStore

abstract class BaseBanner {
    var currentView: View? = null
    var currentAd: BannerAd? = null
    var pendingView: View? = null
    var pendingAd: BannerAd? = null
    var listener: BannerAdListener? = null
    /**
     * Bound to the main looper, so refresh callbacks run on the UI thread.
     */
    val refreshHandler by lazy { Handler(Looper.getMainLooper()) }
    var startTime = 0L
    /**
     * startTime marks when the current countdown began, and elapsedTime adds up the time already
     * waited across pauses.
     */
    var elapsedTime = 0L
    var stopped = false
    var initialized = false
    var bannerType: BannerType = BannerType.None

    val refreshRunnable = Runnable {
        scheduleRefresh(this)
    }

    fun log(text: String) {
        val message = "${i_2.k("", "")} $text"
        LogUtils.log(message)
    }

    fun getRefreshInterval(): Long {
        val key = i_2.k("", "")
        // Uses 60000 ms when no interval is stored.
        val refreshTime = PreferenceStore.prefs.getLong(key, 60000L)
        return refreshTime
    }

    fun showBanner(
        activity: Activity,
        container: ViewGroup
    ) {
        if (BillingConfigImpl.isAdFree()) {
            val text = i_2.k("", "") + i_2.k("", "") + i_2.k("", "")
            LogUtils.log(text)
            return
        }

        // There is nothing to show.
        if (pendingView == null && currentView == null) {
            log(i_2.k("", ""))
            return
        }

        try {
            // A pending banner replaces the current one, and the old ad is destroyed before the
            // swap.
            pendingView?.let {
                currentView = it
                pendingView = null
                pendingAd?.let { ad ->
                    currentAd?.destroy(activity)
                    currentAd = null
                    currentAd = pendingAd
                    pendingAd = null
                }
            }

            currentView?.let {
                // when has pendingView, currentView has been destroyed
                (it.parent as? ViewGroup)?.removeAllViews()
                container.removeAllViews()
                container.addView(it)
                container.visibility = View.VISIBLE

                listener?.onBannerShown(bannerType)
                log(i_2.k("", ""))
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This line is reached when an exception skips the return above.
        log(i_2.k("", ""))
    }

    fun pauseRefresh() {
        if (bannerType == BannerType.Native) {
            refreshHandler.removeCallbacks(refreshRunnable)

            // Example: a countdown starts at 0 and is paused at 25000, so elapsedTime becomes
            // 25000, and a later resume waits 60000 − 25000 = 35000 ms.
            elapsedTime += System.currentTimeMillis() - startTime
            i_2.k("", "")
            i_2.k("", "")
            getRefreshInterval()
            i_2.k("", "")
            i_2.k("", "")
        }
    }

    fun resumeRefresh() {
        if (bannerType == BannerType.Native) {
            i_2.k("", "")
            getRefreshInterval()
            i_2.k("", "")
            i_2.k("", "")
            i_2.k("", "")
            refreshHandler.postDelayed(refreshRunnable, getRefreshInterval() - elapsedTime)
            // Restarts the clock so that the next pause adds only the new part.
            startTime = System.currentTimeMillis()
        }
    }

    fun reset() {
        // A null token removes every pending callback, which ends the refresh loop, but stopped is
        // left unchanged.
        refreshHandler.removeCallbacksAndMessages(null)
        elapsedTime = 0
        startTime = 0L
        bannerType = BannerType.None
    }

    companion object {
        fun scheduleRefresh(banner: BaseBanner) {
            if (banner.stopped) return

            i_2.k("", "")
            banner.getRefreshInterval()
            i_2.k("", "")
            i_2.k("", "")

            banner.startTime = System.currentTimeMillis()
            // A new cycle waits the full interval, so time counted earlier is cleared.
            banner.elapsedTime = 0L
            banner.refreshHandler.postDelayed(banner.refreshRunnable, banner.getRefreshInterval())
        }
    }
}
