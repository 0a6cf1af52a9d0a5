/*
 * Keeps the single reward ad state: the loaded ad, its load and request times, a dismissed flag
 * and a main-thread handler used for a show timeout. startCountdown arms the timeout.
 * handleAdResult runs from that timeout or on a result: it cancels pending posts and releases the
 * ad unless the countdown already fired. It then either reports failure to the dispatcher or
 * closes the registry listener when an interstitial is available. canShowReward enforces a cache
 * lifetime read from prefs.
 */
package pdf.pdfreader.viewer.editor.free.ads.reward

import errors.AdError
import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ads2.AdConfigPrefs
import app.ads4.InterstitialAdLoader
import app.ads4.PrimaryInterstitialLoader
import app.ads4.RegionalInterstitialLoader
import app.ads4.SecondaryInterstitialLoader
import kotlin.collections.i_2
import app.debug.DebugLog
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import app.pdf.util.PrefsReader
import rewardad.ConvertSettings

/**
 * Handler 在 class 级别初始化
 */
class RewardAdController private constructor() {

    companion object {
        val TAG = i_2.k("", "")
        /**
         * Returns true at the first loader whose ad is fresh, checked in the order secondary,
         * regional, normal, primary; showReward picks its interstitial in the same order.
         */
        fun canShowAd(activity: Activity): Boolean {
            val secondary = SecondaryInterstitialLoader.getInstance()
            if (secondary.isAdFresh(activity)) {
                DebugLog.log(TAG, i_2.k("", ""))
                return true
            }

            val regional = RegionalInterstitialLoader.getInstance()
            if (regional.isAdFresh(activity)) {
                DebugLog.log(TAG, i_2.k("", ""))
                return true
            }

            val normal = InterstitialAdLoader.getInstance()
            if (normal.isAdFresh(activity)) {
                DebugLog.log(TAG, i_2.k("", ""))
                return true
            }

            val primary = PrimaryInterstitialLoader.getInstance()
            if (primary.isAdFresh(activity)) {
                DebugLog.log(TAG, i_2.k("", ""))
                return true
            }

            return false
        }
    }

    /**
     * Stand-in for the reward ad's loader race (several ad networks racing to fill one reward ad,
     * an ad service that is not rebuilt): it only keeps the screen that is in front, told by the
     * screens that show reward ads (the debug screen), on which a won race would show its ad.
     */
    object HorseRace {
        /**
         * A weak reference lets a held screen still be garbage-collected. onActivityPaused clears
         * it only if the paused screen is the one held, so a late pause of an older screen does
         * not wipe a newer one.
         */
        private var resumed: java.lang.ref.WeakReference<Activity>? = null

        fun onActivityResumed(activity: Activity) {
            resumed = java.lang.ref.WeakReference(activity)
        }

        fun onActivityPaused(activity: Activity) {
            if (resumed?.get() === activity) resumed = null
        }
    }

    object Holder {
        /**
         * Created eagerly with the holder object; the private constructor leaves this as the only
         * way to get a controller.
         */
        val instance = RewardAdController()
    }

    var rewardAd: ConvertSettings? = null
    var pendingShow = false
    var rewarded = false
    var callback: RewardDialogDispatcher? = null
    var loadTime = 0L
    var requestTime = 0L
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set true only when the countdown fires, which makes handleAdResult skip releaseAd;
     * startCountdown resets it to false.
     */
    var dismissed = false

    fun releaseAd(activity: Activity) {
        DebugLog.log(TAG, i_2.k("", "") + rewardAd)
        rewardAd?.let { ad ->
            ad.ad?.let { rewardedAd ->
                rewardedAd.destroy(activity)
            }
            // The ad's listener and callback are cleared before the reference is dropped, so the
            // destroyed ad holds no route back into these objects.
            ad.listener = null
            ad.callback = null
            rewardAd = null
        }
    }

    fun canShowReward(activity: Activity, afterCheck: Runnable?): Boolean {
        // Only a non-null, loaded ad counts; otherwise the method returns false without running
        // afterCheck.
        if (rewardAd != null && rewardAd?.ad != null && rewardAd?.ad?.isLoaded() == true) {
            // A loadTime of 0 skips the age check, so the loaded ad is treated as valid however
            // old it is.
            if (loadTime != 0L) {
                val elapsed = System.currentTimeMillis() - loadTime
                val wal =
                    PrefsReader.getString(AdConfigPrefs.KEY_REWARD_CACHE_MINUTES, "")
                val walHour = if (wal.isNullOrEmpty()) {
                    30 // 默认30分钟
                } else {
                    try {
                        wal.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        30
                    }
                }
                // Example: with the pref "45", the limit is 45 * 60 * 1000 = 2,700,000 ms, so an
                // ad loaded 50 minutes ago is released, afterCheck runs and false is returned. A
                // missing or non-numeric pref gives 30 minutes.
                if (elapsed > walHour * 60 * 1000L) {
                    DebugLog.log(TAG, i_2.k("", ""))
                    releaseAd(activity) // 既然过期就释放掉
                    afterCheck?.run()
                    return false
                }
            }
            DebugLog.log(TAG, i_2.k("", ""))
            return true
        } else {
            DebugLog.log(TAG, i_2.k("", ""))
        }
        return false
    }

    /**
     * 清回调
     */
    fun clearCallbacks() {
        DebugLog.log(TAG, i_2.k("", "") + callback)
        callback = null
        // Passing null removes every pending post, including a running countdown or a delayed
        // onFinished from handleAdResult.
        handler.removeCallbacksAndMessages(null)
    }

    /** The screen [activity] left the foreground: the loaded ad's SDK pauses with it. */
    fun pause(activity: Activity) {
        rewardAd?.ad?.pause(activity)
    }

    /** The screen [activity] came back: the loaded ad's SDK resumes with it. */
    fun resume(activity: Activity) {
        rewardAd?.ad?.resume(activity)
    }

    fun onAdLoaded(activity: BasePdfActivity) {
        DebugLog.log(TAG, i_2.k("", "") + rewardAd)
    }

    fun onAdShown(activity: BasePdfActivity) {
        DebugLog.log(TAG, i_2.k("", "") + rewardAd)
    }

    fun handleAdResult(activity: Activity, error: AdError?) {
        DebugLog.log(TAG, i_2.k("", "") + error + i_2.k("", "") + dismissed)
        // Cancels the countdown, so the timeout cannot fire a second result after this one.
        handler.removeCallbacksAndMessages(null)
        if (!dismissed) {
            releaseAd(activity)
        }
        if (!canShowAd(activity)) {
            val timeElapsed = System.currentTimeMillis() - requestTime
            DebugLog.log(TAG, i_2.k("", "") + timeElapsed)
            // Failure is reported no sooner than 200 ms after requestTime: if 50 ms have passed,
            // onFinished is posted with a 150 ms delay. Its argument is true when no network is
            // available.
            if (timeElapsed < 200) {
                handler.postDelayed({
                    callback?.onFinished(!NetworkUtils.isNetworkAvailable(activity))
                }, 200 - timeElapsed)
            } else {
                callback?.onFinished(!NetworkUtils.isNetworkAvailable(activity))
            }
        } else {
            // When an interstitial is fresh, the registry listener is told to close only if a
            // dispatcher is attached.
            if (callback != null) {
                val rewardDialog = RewardAdRegistry.listener
                rewardDialog?.onClosed()
            }
            DebugLog.log(TAG, i_2.k("", ""))
        }
    }

    /**
     * 启动倒计时
     */
    fun startCountdown(activity: Activity) {
        val wal = PrefsReader.getString(AdConfigPrefs.KEY_REWARD_COUNTDOWN_SECONDS, "")
        // A missing or non-numeric pref gives 60 seconds, and the timeout fires after s * 1000 ms.
        val s = if (wal.isNullOrEmpty()) {
            60 // 默认60秒
        } else {
            try {
                wal.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                60
            }
        }
        DebugLog.log(TAG, i_2.k("", "") + s)
        dismissed = false
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            val controller = this
            // dismissed is set before handleAdResult runs, so the timeout path skips releasing the
            // ad.
            controller.dismissed = true
            val message = kotlin.collections.i_2.k("OG9RZANpCGUOQQEgPm8zdThsdGRCbwlBXExeYRdUE20xb0V0", "YTIQ81sz")
            DebugLog.log(RewardAdController.TAG, message)
            val error = AdError(kotlin.collections.i_2.k("Hm4yZBRvDGRjaQplXXV0", "tHqsXmFH"), 2)
            controller.handleAdResult(activity, error)
        }, s * 1000L)
    }
}
