/*
 * Adapts the Pangle SDK's rewarded video ad to the BaseAdapter contract of load, show, isReady and
 * release. load() reads app_id and app_icon from the handle config's Bundle and initializes the
 * SDK through PangleInitializer. Only inside the success callback does it request the ad, with a
 * PangleRewardedLoadListener that later fills rewardedAd and attaches a
 * PangleRewardedInteractionListener. Those two listeners read the mediation listener from this
 * adapter at each event, so once release() clears it, later events are only logged. Failures are
 * reported to the listener as an AdError rather than thrown, except a null callback, which throws
 * IllegalArgumentException.
 */
package ads.pangle

import app.bridge.CrashLogger
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.google.android.play.core.assetpacks.H_2
import errors.AdError
import handles.AdHandle
import mediation.RewardedMediation
import adapters.AdCallback
import adapters.BaseAdapter
import app.handlers.appendTail
import app.pdfreader.bridge.AttributionCallback
import app.pdfreader.bridge.TaggedCallback

class PangleRewardedAdapter : BaseAdapter() {

    /**
     * Read from the "app_id" Bundle key in load(). If it is empty, load() reports an error and
     * stops.
     */
    var appId: String = ""
    /**
     * Read from "app_icon" with the current value as the default, so a Bundle without that key
     * keeps 0 or the value from an earlier load.
     */
    var appIcon: Int = 0
    /**
     * Set in load() before any use. Reading it before load() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adConfig: H_2

    /**
     * Taken from adConfig.b in load() and passed to PAGRewardedAd.loadAd. It also appears in every
     * AdResponse and in getAdKey().
     */
    var adUnitId: String = ""
    val logTag: String = "PangleVideo"

    /**
     * Set in load() and read by the load and interaction listeners at each event. It is null again
     * after release().
     */
    var listener: RewardedMediation.MediationListener? = null
    /**
     * Filled by PangleRewardedLoadListener.onAdLoaded. A non-null value is all that isReady()
     * checks.
     */
    var rewardedAd: PAGRewardedAd? = null

    override fun load(activity: Activity, adHandle: AdHandle?, callback: AdCallback.Listener?) {
        val context: Context? = activity.applicationContext
        val logger = CrashLogger.obtainIdle()
        val builder = StringBuilder()
        CrashLogger.appendAndDeliver(builder, logTag, ":load", logger)
        // A missing context, handle, config or callback falls through to the checks after this
        // block.
        if (context != null && adHandle != null) {
            val handleConfig = adHandle.config
            if (handleConfig != null && callback != null) {
                // The listener is kept outside the try, so the outer catch can still report to it.
                val mediationListener = callback as RewardedMediation.MediationListener
                listener = mediationListener
                try {
                    adConfig = handleConfig
                    // The config's c must be a Bundle. Any other type throws ClassCastException,
                    // which the outer catch turns into onError.
                    val params = handleConfig.c as Bundle
                    appId = params.getString("app_id", "")
                    appIcon = params.getInt("app_icon", appIcon)
                    if (TextUtils.isEmpty(appId)) {
                        val error = AdError("$logTag:appId is empty", 2)
                        (callback as RewardedMediation.MediationListener).onError(context, error)
                        CrashLogger.obtainIdle().logMessage("$logTag:appId is empty")
                        return
                    }
                    val currentConfig = adConfig
                    adUnitId = currentConfig.b as String
                    val initKey = PangleInitializer.appKey
                    val initListener = callback as RewardedMediation.MediationListener
                    // The ad request waits for initialization, and onInit chooses between loading
                    // the ad and reporting an init failure.
                    PangleInitializer.initialize(activity, appId, appIcon, object : InitCallback {
                        override fun onInit(success: Boolean) {
                            val adapter = this@PangleRewardedAdapter
                            if (success) {
                                val unitId = adapter.adUnitId
                                val applicationContext = activity.applicationContext
                                try {
                                    // The load listener gets the application context for its
                                    // callbacks and the activity for posting errors to the UI
                                    // thread.
                                    PAGRewardedAd.loadAd(
                                        unitId, PAGRewardedRequest(),
                                        PangleRewardedLoadListener(
                                            adapter = adapter,
                                            context = applicationContext,
                                            activity = activity
                                        )
                                    )
                                } catch (e: Throwable) {
                                    val errorLogger = CrashLogger.obtainIdle()
                                    errorLogger.reportError(e)
                                    // Reads the adapter's current listener rather than the
                                    // captured one, so a release() during initialization
                                    // suppresses this report.
                                    val currentListener = adapter.listener
                                    if (currentListener != null) {
                                        val error =
                                            AdError(adapter.logTag + ":loadAd exception " + e.message + "}", 2)
                                        currentListener.onError(applicationContext, error)
                                    }
                                }
                            } else {
                                val error =
                                    AdError(TaggedCallback.appendTwo(StringBuilder(), adapter.logTag, ": init failed"), 2)
                                // Unlike the loadAd exception path, init failure reports to the
                                // listener captured in load(), even if release() ran in between.
                                initListener.onError(context, error)
                                val failLogger = CrashLogger.obtainIdle()
                                CrashLogger.appendAndDeliver(
                                    StringBuilder(),
                                    adapter.logTag,
                                    ": init failed",
                                    failLogger
                                )
                            }
                        }
                    })
                } catch (e: Throwable) {
                    // Covers the Bundle cast, the config reads and the initialize call itself,
                    // turning any throwable into a reported AdError.
                    val errorLogger = CrashLogger.obtainIdle()
                    errorLogger.reportError(e)
                    mediationListener.onError(
                        context,
                        AdError(
                            AttributionCallback.buildString(logTag, ":loadAd exception ")
                                .append(e.message).append('}').toString(), 2
                        )
                    )
                }
                return
            }
        }
        // With no callback there is nobody to notify, so this is the only path that throws.
        if (callback == null) {
            throw IllegalArgumentException(AttributionCallback.concat(logTag, ":Please check MediationListener is right."))
        }
        // Reached when context, handle or config is null while a callback is present. The context
        // passed here may itself be null.
        val error = AdError(AttributionCallback.concat(logTag, ":Please check params is right."), 2)
        (callback as RewardedMediation.MediationListener).onError(context, error)
    }

    override fun show(activity: Activity): Boolean {
        try {
            // Returns true once show is requested from the SDK. The ad actually appearing is
            // reported separately through onAdShowed.
            if (isReady()) {
                val ad = rewardedAd
                ad?.show(activity)
                return true
            }
        } catch (e: Throwable) {
            val logger = CrashLogger.obtainIdle()
            activity.applicationContext
            logger.reportError(e)
            val currentListener = listener
            // An exception message "boom" gives "PangleVideo:show exception boom}", including the
            // trailing brace the template adds.
            currentListener?.onError(activity.applicationContext, AdError("$logTag:show exception ${e.message}}", 2))
        }
        return false
    }

    override fun isReady(): Boolean {
        return rewardedAd != null
    }

    override fun release(activity: Activity) {
        // Both SDK callbacks are detached before the ad is dropped, so the ad object no longer
        // refers to listeners bound to this adapter.
        rewardedAd?.setAdInteractionCallback(null)
        rewardedAd?.setAdInteractionListener(null)
        rewardedAd = null
        listener = null
    }

    /**
     * The key starts with "PangleVideo@", and appendTail then adds the ad unit id to the builder.
     */
    override fun getAdKey(): String {
        val builder = StringBuilder().append(logTag).append('@')
        return appendTail(adUnitId, builder)
    }
}
