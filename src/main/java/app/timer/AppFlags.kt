package app.timer

import androidx.lifecycle.MutableLiveData
import app.ads2.AppPrefs

/**
 * Process-wide switches and hand-overs of the screens, the ad loaders and the event log. A switch
 * that nothing in the program turns on keeps its starting value.
 */
object AppFlags {
    /** The new-user funnel events (start, ask-new, desk and share opens) are logged while set. */
    @JvmField var enabled = false
    @JvmField var analyticsEnabled = false
    @JvmField var funnelEnabled = false
    @JvmField var trackingEnabled = false
    @JvmField var shouldLogUsage = false
    @JvmField var timerEnabled = false

    @JvmField var altStartEvent = false
    @JvmField var dialogNotCancelable = false
    @JvmField var isPopupBlocked = false
    @JvmField var isTestMode = false
    @JvmField var upgradeMode = false
    @JvmField var useAltUnits = false

    /** A settings screen is open under the home screen and closes when the splash starts again. */
    @JvmField var settingsPending = false
    @JvmField var pendingInfoDialog = false
    @JvmField var shareInProgress = false
    @JvmField var previews = 0

    /** Where the open document came from; empty when it is not known. */
    @JvmField var openSource = ""

    /** The label of the splash ad events. */
    @JvmField var adLabel = ""

    /** The home tab to show; the home screen publishes the restored one and observes it. */
    @JvmField val homeTabIndex = MutableLiveData<Int>()

    /** The recent files that the home screen checks for stale entries. */
    @JvmField val recentFilesEvent = MutableLiveData<ArrayList<*>?>()

    @JvmStatic fun getOpenSource(): String = openSource

    @JvmStatic fun source(): String = openSource

    @JvmStatic fun label(): String = adLabel

    /** A full-screen ad showed: the ad interval counts from now. */
    @JvmStatic
    fun markAdShown() {
        AppPrefs.prefs.edit().putLong("last_ad_show_time", System.currentTimeMillis()).apply()
    }

    @JvmStatic fun markShown() = markAdShown()

    /** A document finished opening in a reader. */
    @JvmStatic
    fun markOpened() {
        previews++
    }

    /** A reader starts: its count of opened documents starts again. */
    @JvmStatic
    fun refresh() {
        previews = 0
    }

    @JvmStatic fun reset() = refresh()
}
