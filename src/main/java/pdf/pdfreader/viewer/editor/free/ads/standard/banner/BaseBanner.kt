package pdf.pdfreader.viewer.editor.free.ads.standard.banner

import adlistener.BannerAdListener
import ads.BannerAd
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.e0
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.utils.LogUtils
import pdf.pdfreader.viewer.editor.free.utils.PreferenceStore

abstract class BaseBanner {
    var currentView: View? = null
    var currentAd: BannerAd? = null
    var pendingView: View? = null
    var pendingAd: BannerAd? = null
    var listener: BannerAdListener? = null
    val refreshHandler by lazy { Handler(Looper.getMainLooper()) }
    var startTime = 0L
    var elapsedTime = 0L
    var stopped = false
    var initialized = false
    var bannerType: BannerType = BannerType.None

    val refreshRunnable = Runnable {
        scheduleRefresh(this)
    }

    fun log(text: String) {
        val message = "${e0.g("", "")} $text"
        LogUtils.log(message)
    }

    fun getRefreshInterval(): Long {
        val key = e0.g("", "")
        val refreshTime = PreferenceStore.prefs.getLong(key, 60000L)
        return refreshTime
    }

    fun showBanner(
        activity: Activity,
        container: ViewGroup
    ) {
        if (BillingConfigImpl.isAdFree()) {
            val text = e0.g("", "") + e0.g("", "") + e0.g("", "")
            LogUtils.log(text)
            return
        }

        if (pendingView == null && currentView == null) {
            log(e0.g("", ""))
            return
        }

        try {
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
                log(e0.g("", ""))
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        log(e0.g("", ""))
    }

    fun pauseRefresh() {
        if (bannerType == BannerType.Native) {
            refreshHandler.removeCallbacks(refreshRunnable)

            elapsedTime += System.currentTimeMillis() - startTime
            e0.g("", "")
            e0.g("", "")
            getRefreshInterval()
            e0.g("", "")
            e0.g("", "")
        }
    }

    fun resumeRefresh() {
        if (bannerType == BannerType.Native) {
            e0.g("", "")
            getRefreshInterval()
            e0.g("", "")
            e0.g("", "")
            e0.g("", "")
            refreshHandler.postDelayed(refreshRunnable, getRefreshInterval() - elapsedTime)
            startTime = System.currentTimeMillis()
        }
    }

    fun reset() {
        refreshHandler.removeCallbacksAndMessages(null)
        elapsedTime = 0
        startTime = 0L
        bannerType = BannerType.None
    }

    companion object {
        fun scheduleRefresh(banner: BaseBanner) {
            if (banner.stopped) return

            e0.g("", "")
            banner.getRefreshInterval()
            e0.g("", "")
            e0.g("", "")

            banner.startTime = System.currentTimeMillis()
            banner.elapsedTime = 0L
            banner.refreshHandler.postDelayed(banner.refreshRunnable, banner.getRefreshInterval())
        }
    }
}
