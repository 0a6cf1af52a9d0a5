/*
 * Holds shared static state for the reward flow, namely the listener, the current dialog callback
 * and a running flag, along with entry points in RewardAdUtils. checkEligibility decides whether
 * the landing applies, from a string pref or, when that is empty, from a region list. showReward
 * shows the loaded reward ad through RewardAdController. When none is loaded it falls back to the
 * first fresh interstitial, and otherwise reports failure to the current dialog. Premium users
 * skip ads on both paths.
 */
package pdf.pdfreader.viewer.editor.free.ads.reward

import app.analytics.EventLogger
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.google.android.play.core.assetpacks.l0_2
import app.ads2.AdConfigPrefs
import app.ads4.InterstitialAdLoader
import app.ads4.InterstitialAdManager
import app.ads4.PrimaryInterstitialLoader
import app.ads4.RegionalInterstitialLoader
import app.ads4.SecondaryInterstitialLoader
import java.util.Objects
import kotlin.collections.i_2
import app.debug.DebugLog
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import app.pdf.util.PrefsReader
import rewardad.ConvertSettings

/**
 * 激励广告流控注册表 (Registry)
 */
class RewardAdRegistry {
    interface ContextCallback {
        fun onContextReady(context: Context?)
    }

    companion object {

        var listener: RewardAdCallback? = null
        var isRunning: Boolean = false


        // 当前有效的 UI 弹窗回调
        var currentDialog: RewardVideoAdsDialog.AdCallback? = null
    }

    object RewardAdUtils{
        fun checkEligibility(callback: (Boolean) -> Any?) {
            // For premium users this returns without invoking callback at all, so callers must not
            // wait for it.
            if (BillingConfigImpl.instance.isPremium()) return
            val context = ReaderPdfApplication.getAppContext()
            val wal =
                PrefsReader.getString(AdConfigPrefs.KEY_REWARD_LANDING, "")
            val userArea = l0_2.j(context)
            val land: Boolean
            // With an empty pref, membership of the user's area in landingRegions decides; any
            // non-empty value is compared with one fixed string.
            if (wal.isNullOrEmpty()) {
                Objects.toString(AdConfigPrefs.regionConfig)
                land = AdConfigPrefs.landingRegions.contains(userArea)
            } else {
                land = TextUtils.equals(wal, i_2.k("", ""))
            }
            callback.invoke(land)
        }

        fun showReward(activity: Activity) {
            if (BillingConfigImpl.instance.isPremium()) {
                // Premium users get the reward at once, with no ad shown.
                currentDialog?.onRewarded()
                return
            }

            val TAG = RewardAdController.TAG

            val ctrl = RewardAdController.Holder.instance
            // 是否有可用的激励广告
            if (ctrl.canShowReward(activity, null)) {
                ctrl.pendingShow = false
                // The first check may already have released an expired ad. This second call
                // carries a runnable that reports onFinished(false) if the ad expired between the
                // two checks.
                if (ctrl.canShowReward(activity, Runnable {
                        // app.signature.ViewRunnable kind 3, copied; that runnable stays out of the build.
                        // Reports false; with no dispatcher set nothing is reported.
                        ctrl.callback?.onFinished(false)
                    })) {
                    val ad: ConvertSettings? = ctrl.rewardAd
                    ad?.let {
                        // rewarded becomes true only when the ad is loaded and show returns true;
                        // a null ad leaves the previous value.
                        ctrl.rewarded = it.ad?.takeIf { rewardedAd -> rewardedAd.isLoaded() }?.show(activity) == true
                    }
                    DebugLog.log(
                        TAG,
                        i_2.k("", "") + ctrl.rewarded
                    )
                    if (ctrl.rewarded) {
                        // The event is logged only when a dispatcher is attached; when showing
                        // failed, the dispatcher's onDismiss grants the reward or closes the
                        // dialog.
                        if (ctrl.callback != null) {
                            EventLogger.logEvent(
                                activity,
                                i_2.k("", ""),
                                i_2.k("", "")
                            ) // 上报
                        }
                    } else {
                        ctrl.callback?.onDismiss()
                    }
                }
            } else {
                // 没有有效广告，可以展示其他广告
                var ad: InterstitialAdManager? = null
                // Uses the same priority as canShowAd; since that returned true, one branch
                // matches unless freshness changed between the calls.
                if (RewardAdController.canShowAd(activity)) {
                    if (SecondaryInterstitialLoader.getInstance().isAdFresh(activity)) {
                        ad = SecondaryInterstitialLoader.getInstance()
                        DebugLog.log(
                            TAG,
                            i_2.k("", "")
                        )
                    } else if (RegionalInterstitialLoader.getInstance().isAdFresh(activity)) {
                        ad = RegionalInterstitialLoader.getInstance()
                        DebugLog.log(
                            TAG,
                            i_2.k("", "")
                        )
                    } else if (InterstitialAdLoader.getInstance().isAdFresh(activity)) {
                        ad = InterstitialAdLoader.getInstance()
                        DebugLog.log(
                            TAG,
                            i_2.k("", "")
                        )
                    } else if (PrimaryInterstitialLoader.getInstance().isAdFresh(activity)) {
                        ad = PrimaryInterstitialLoader.getInstance()
                        DebugLog.log(
                            TAG,
                            i_2.k("", "")
                        )
                    }
                    if (ad != null) {
                        // The chosen loader shows its ad, with RewardInterstitialListener given
                        // the controller, the screen and that loader.
                        ad.showAd(activity, RewardInterstitialListener(ctrl, activity, ad))
                    }
                } else {
                    // With no reward or interstitial ad, the dialog is told loading failed, with
                    // isNetError false.
                    currentDialog?.onLoadFailed(false)
                }
            }
        }
    }
}
