package ads.banner

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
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

    /** Whether either group has a banner to show (the list's ad row shows it then). */
    fun isReady(): Boolean = PrimaryAdGroup.isAdReady() || SecondaryAdGroup.isAdReady()

    /** Whether a banner was asked for again and none is ready yet (the ad row shows its loading animation). */
    fun isLoading(): Boolean = !isReady() && (PrimaryAdGroup.needsRefresh || SecondaryAdGroup.needsRefresh)

    private var snapshotOf: View? = null
    private var snapshot: Bitmap? = null

    /**
     * A picture of the loaded banner, which the ad row shows in its place while the banner itself is
     * not attached there; null while no banner was laid out.
     */
    fun getCachedBitmap(): Bitmap? {
        val view = PrimaryAdGroup.bannerView ?: SecondaryAdGroup.bannerView ?: return snapshot
        if (view.width <= 0 || view.height <= 0) return snapshot
        if (snapshotOf !== view || snapshot == null) {
            snapshot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            snapshotOf = view
        }
        return snapshot
    }

    /**
     * Only clears both groups and loads nothing itself.
     */
    fun refreshAll() {
        PrimaryAdGroup.clearAd()
        SecondaryAdGroup.clearAd()
    }
}
