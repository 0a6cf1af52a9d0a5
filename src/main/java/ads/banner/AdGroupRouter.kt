package ads.banner

import android.view.ViewGroup

object AdGroupRouter {

    val routeKey: String =
        kotlin.collections.i_2.k("KHIIdjFlL0IbdCdvGUIkbjtlJEFOcD9lEWktd3BvMHQ3bS9hNm49ckI=", "gH2DqShj")

    /** The key of the banner last put in a container (reported as the banner's ad type). */
    var adType: String = ""
        private set

    /**
     * A null container or a key that matches neither group is ignored. The primary key is checked
     * first.
     */
    fun routeAdGroup(key: String, container: ViewGroup?) {
        if (container == null) return

        if (key == PrimaryAdGroup.getAdKey()) {
            PrimaryAdGroup.attachTo(container)
            adType = key
        } else if (key == SecondaryAdGroup.getAdKey()) {
            SecondaryAdGroup.attachTo(container)
            adType = key
        }
    }

    /**
     * Only clears both groups and loads nothing itself.
     */
    fun refreshAll() {
        PrimaryAdGroup.clearAd()
        SecondaryAdGroup.clearAd()
    }
}
