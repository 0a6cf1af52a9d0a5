package manager

import android.app.Activity

/**
 * Stand-in for the exit recommendation that the scan camera offers as the user leaves a tool
 * flow: what it recommends is not in this program, so there is nothing to show and the caller's
 * close callback runs at once. [onOpen] is what would run had the user taken the recommendation.
 */
object ExitRecommendManager {
    @JvmStatic
    fun show(activity: Activity, onOpen: () -> Unit, onClose: () -> Unit) {
        if (activity.isFinishing) return
        onClose()
    }
}
