package ads.banner

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Stand-in for the banner ad SDK's ad group (an ad service, not rebuilt here): a group is shown in
 * the container it is attached to. There is no ad SDK, so loading brings no banner and the
 * container stays empty.
 */
abstract class AdTask {
    private var container: ViewGroup? = null

    /** The group itself (callers reach it as the SDK's singleton). */
    val instance: AdTask get() = this

    /** The loaded banner: no ad SDK, so none. */
    val bannerView: View? = null

    /** Whether the shown banner should be reloaded. */
    var needsRefresh = false

    /** The screen that asked for the banner (for the SDK's reports). */
    var sourceName = ""

    /** Whether a banner is loaded: no ad SDK, so never. */
    fun isAdReady(): Boolean = bannerView != null

    /** Pauses the banner's refresh: nothing is loaded, so nothing to pause. */
    fun pause() {}

    /** The screen holding the banner starts: nothing is loaded, so nothing to start. */
    fun onStart() {}

    /** The screen holding the banner comes back: nothing is loaded, so nothing to resume. */
    fun onResume() {}

    /** Reloads the group's banner. */
    open fun refreshAd() {}

    /** The placement key of the group. */
    abstract fun getAdKey(): String

    /** Loads a banner for the activity: no ad SDK, so none comes. */
    fun loadAdFor(activity: Activity) {}

    /** Loads the group's banner again (the screen came back): no ad SDK, so none comes. */
    fun load() {}

    /** Gets the group ready to show in the activity's banner slot: no ad SDK, so nothing to load. */
    fun prepareFor(activity: Activity) {}

    /** Shows the group's banner in [container] from now on. */
    fun attachTo(container: ViewGroup) {
        this.container = container
    }

    /** Takes the banner out of its container. */
    fun clearAd() {
        container?.removeAllViews()
    }

    /** The activity goes away: the container is let go. */
    fun release(activity: Activity) {
        if (container?.context === activity) {
            clearAd()
            container = null
        }
    }
}
