package rewardad

import android.app.Activity

/**
 * Stand-in for the ad SDK's rewarded ad request (an ad service, not rebuilt here): it holds the
 * loaded ad and the listeners of one request. There is no ad SDK, so no ad is ever loaded into it.
 */
class ConvertSettings {
    var ad: RewardedAd? = null
    var listener: Any? = null
    var callback: Any? = null
}

/** Stand-in for the ad SDK's rewarded ad: never loaded, so never shown. */
class RewardedAd {
    fun isLoaded(): Boolean = false

    /** True when the ad was shown. */
    fun show(activity: Activity): Boolean = false

    fun destroy(activity: Activity) {}

    /** The SDK's hooks for its host screen leaving and coming back: nothing to pause without an SDK. */
    fun pause(activity: Activity) {}

    fun resume(activity: Activity) {}
}
