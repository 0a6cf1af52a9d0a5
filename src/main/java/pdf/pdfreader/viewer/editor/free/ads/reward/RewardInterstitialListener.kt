package pdf.pdfreader.viewer.editor.free.ads.reward

import adsdk.InterstitialAd
import android.app.Activity
import app.ads4.InterstitialAdManager
import app.debug.DebugLog

/**
 * The result of the interstitial that RewardAdRegistry.showReward shows when no rewarded ad is
 * ready: once it was shown the reward is granted as for a rewarded ad; when it could not show,
 * the reward dialog hears that loading failed.
 */
class RewardInterstitialListener(
    private val controller: RewardAdController,
    @Suppress("UNUSED_PARAMETER") activity: Activity,
    @Suppress("UNUSED_PARAMETER") manager: InterstitialAdManager
) : InterstitialAd.ShowCallback {
    override fun onResult(success: Boolean) {
        DebugLog.log(RewardAdController.TAG, "interstitial instead of reward: $success")
        controller.rewarded = success
        if (success) {
            RewardAdRegistry.currentDialog?.onRewarded()
        } else {
            RewardAdRegistry.currentDialog?.onLoadFailed(false)
        }
    }
}
