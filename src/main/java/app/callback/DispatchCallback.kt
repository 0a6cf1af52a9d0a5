package app.callback

import adsdk.InterstitialAd
import android.app.Activity

/**
 * The show result of a full-screen ad, picked by kind: 8 (FullAdHelper.showFullAd) runs the
 * caller's onAdSuccess once the ad was shown; an ad that could not show runs nothing here (its
 * close reaches the caller through the ad's event listener).
 */
class DispatchCallback(
    private val kind: Int,
    private val onAdSuccess: () -> Any?,
    @Suppress("UNUSED_PARAMETER") activity: Activity,
) : InterstitialAd.ShowCallback {
    override fun onResult(success: Boolean) {
        when (kind) {
            8 -> if (success) onAdSuccess()
            else -> throw IllegalArgumentException("DispatchCallback has no kind $kind")
        }
    }
}
