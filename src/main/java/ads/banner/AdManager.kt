// Stand-in for the banner ad manager of the image and scan screens: the ad service is not rebuilt
// here, so no banner ever loads. Loading and showing leave the slot empty; removing one clears it.
package ads.banner

import android.app.Activity
import android.view.ViewGroup

object AdManager {

    /** Whether a banner is loaded and ready to show; never, with no ad service. */
    fun isLoaded(): Boolean = false

    fun loadBanner(activity: Activity, container: ViewGroup? = null) {}

    fun showBanner(activity: Activity, container: ViewGroup? = null) {}

    /** Shows the banner of the screen on top (the home tabs' refresh); none, with no ad service. */
    @JvmStatic
    fun showBanner() {}

    /** Drops the screen's banner when it leaves or turns premium. */
    fun removeBanner(activity: Activity) {}
}
