package app.tasks

import android.app.Activity
import app.ads4.AdLoadGate
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity

/**
 * The one delayed interstitial load that AdLoadGate posts when the minimum interval since the last
 * shown ad has not passed yet: when the wait is over, the pending type is cleared and the load of
 * [adType] starts.
 */
class DelayedAdLoadTask(
    private val adType: Int,
    private val activity: Activity,
    private val homeActivity: ReaderHomeActivity?
) : Runnable {
    override fun run() {
        AdLoadGate.pendingAdType = 0
        AdLoadGate.showAd(adType, activity, homeActivity)
    }
}
