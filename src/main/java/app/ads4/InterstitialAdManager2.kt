package app.ads4

import adunits.AdConfig2
import adsdk.InterstitialAd
import app.analytics3.AnalyticsBridge
import android.app.Activity
import android.content.Context
import com.google.ads.ADRequestList
import app.ads2.AppPrefs
import app.ads2.Logger2
import app.ads2.AdConfigPrefs
import app.timer.AppFlags
import adholder.InterstitialHolder
import kotlin.collections.StringCodec
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ads.InterstitialAdState
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig
import app.async.StartupInitializer
import analytics.AdTimingReporter
import app.analytics.EventLogger

class InterstitialAdManager2 {
    companion object {
        private val TAG = StringCodec.decode("", "")

        @JvmStatic
        fun log(message: String) {
            Logger2.log("$TAG$message")
        }

        private var instance: InterstitialAdManager2? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): InterstitialAdManager2 {
            if (instance == null) {
                instance = InterstitialAdManager2()
                instance!!.adState = InterstitialAdState.DEFAULT
                instance!!.pendingRequest = false
            }
            return instance!!
        }

        @JvmStatic
        fun reportAdResult(success: Boolean) {
            AnalyticsBridge.tracker
                ?.trackOnMainThread(StringCodec.decode("", ""), success, StartupInitializer(29))
        }
    }

    var showing = false

    var adLoader: InterstitialHolder? = null

    @JvmField
    var listener: InterstitialAdManager.AdEventListener? = null

    var lastLoadTime = 0L

    @JvmField
    var lastShowTime = 0L
    @JvmField
    var adState = InterstitialAdState.DEFAULT
    @JvmField
    var pendingRequest = false

    fun destroyAd(act: Activity) {
        val holder = adLoader
        if (holder != null) {
            log(StringCodec.decode("", ""))
            holder.ad?.let {
                it.destroy(act)
            }
            holder.adListener = null
            holder.adCallback = null
            adLoader = null
        }
        showing = false
        pendingRequest = false
    }

    fun isAdReady(act: Activity): Boolean {
        val ad = adLoader
        if (ad != null && ad.ad?.isLoaded() == true) {
            if (lastShowTime != 0L) {
                val diffMin = (System.currentTimeMillis() - lastShowTime)
                if (diffMin > AdConfigPrefs.getInt(
                        act,
                        null,
                        StringCodec.decode(
                            "",
                            ""
                        ),
                        240
                    ) * 60000
                ) {
                    log(StringCodec.decode("", ""))
                    destroyAd(act)
                    return false
                }
            }
            return true
        }
        return false
    }

    fun isLoading(): Boolean {
        return adState == InterstitialAdState.LOADING || adState == InterstitialAdState.FAKE_LOADING
    }

    fun isShowing(): Boolean = adState == InterstitialAdState.SHOWING


    @Synchronized
    fun loadAd(act: Activity?, loadNoNet: Boolean) {
        if (act == null) {
            log(StringCodec.decode("", ""))
            reportAdResult(false)
            return
        }
        if (BillingConfigImpl.isPro && !loadNoNet) {
            Logger2.log(StringCodec.decode("", ""))
            reportAdResult(false)
            return
        }
        if (hasPendingAd(act)) return
        // 创建 AdLoader
        val adLoader = ADRequestList(AdLoadCallback(this, act))
        val isTestMode = AppFlags.isTestMode
        if (isTestMode) {
            log(StringCodec.decode("", ""))
        } else {
            log(StringCodec.decode("", ""))
        }
        // 获取配置
        val pid = FlutterEncryptConfig.getAdSource(act)
        log(StringCodec.decode("", "") + pid)
        if (pid == 2) {
            adLoader.addAll(AdConfig2.requestsForSource2(act))
        } else if (pid == 1) {
            adLoader.addAll(AdConfig2.requestsForSource1(act, isTestMode))
        }
        // 创建 AdLoader
        adState = InterstitialAdState.LOADING
        this.adLoader = InterstitialHolder()
        log(StringCodec.decode("", ""))
        this.adLoader?.load(act, adLoader)
        // 记录加载时间
        lastLoadTime = System.currentTimeMillis()
        pendingRequest = false
    }

    /**
     * 检查广告是否已经加载好了，或者正在加载过程中，不需要重复加载
     */
    fun hasPendingAd(act: Activity): Boolean {
        if (showing) {
            destroyAd(act)
            return false
        }
        if (isAdReady(act)) {
            log(StringCodec.decode("", ""))
            reportAdResult(true)
            return true
        }
        if (lastLoadTime != 0L) {
            val diffMin = (System.currentTimeMillis() - lastLoadTime)
            if (diffMin > AdConfigPrefs.getInt(
                    act,
                    null,
                    StringCodec.decode("", ""),
                    30
                ) * 60000
            ) {
                log(StringCodec.decode("", ""))
                destroyAd(act)
                return false
            }
        }
        if (adLoader != null) {
            log(StringCodec.decode("", ""))
            return true
        }
        return false
    }


    fun showAd(act: Activity?, cb: InterstitialAdManager.AdEventListener?) {
        if (cb != null) {
            listener = cb
        }
        if (act == null) {
            log(StringCodec.decode("", ""))
            listener?.onAdResult(false)
            return
        }
        if (showing) {
            log(StringCodec.decode("", ""))
            listener?.onAdResult(true)
            return
        }
        if (!isAdReady(act)) {
            if (FlutterEncryptConfig.isFallbackEnabled()) {
                if (SplashAdLoader.getInstance().isAdFresh(act) && !SplashAdLoader.getInstance().isShowing2) {
                    log(StringCodec.decode("", ""))
                    SplashAdLoader.getInstance().requestAd(act, listener)
                    return
                }
            }
        }
        if (isAdReady(act)) {
            showing = true
            adState = InterstitialAdState.SHOWING
            val cb = object : InterstitialAd.ShowCallback {
                override fun onResult(success: Boolean) {
                    if (success) {
                        log(StringCodec.decode("", ""))
                        val context: Context = ReaderPdfApplication.getAppContext()
                        EventLogger.logEvent(
                            context,
                            StringCodec.decode("", ""),
                            StringCodec.decode("", ""),
                            AdTimingReporter.adTypeLabel(true),
                            false
                        )
                    } else {
                        showing = false
                        adState = InterstitialAdState.DEFAULT
                        log(StringCodec.decode("", ""))
                    }
                    lastShowTime = 0
                    val timeMillis = System.currentTimeMillis()
                    AppPrefs.prefs.edit().putLong(StringCodec.decode("", ""), timeMillis).apply()
                    listener?.onAdResult(success)
                    AnalyticsBridge.tracker
                        ?.trackTypeAsync(StringCodec.decode("", ""), success, StartupInitializer(29))
                }
            }
            val loader = adLoader!!
            loader.ad?.let { adShowable ->
                if (adShowable.isLoaded()) {
                    adShowable.show(act, cb)
                } else {
                    cb.onResult(false)
                }
            } ?: cb.onResult(false)
        } else {
            log(StringCodec.decode("", ""))
            listener?.onAdResult(false)
        }
    }
}
