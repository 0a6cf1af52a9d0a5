package app.adloader

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.ads.ADRequestList

/**
 * Stand-in for the ad SDK's mediation loader that the language and guide pages load their banner
 * and native ads through. There is no ad service here: a load fills nothing, and the adapter makes
 * no banner view, so the pages keep their own content.
 */
class AdLoader2 {

    /** Makes the view of the loaded banner; with no ad loaded there is none. */
    class BannerAdapter {
        fun createBannerView(activity: Activity, layoutRes: Int, width: Int): View? = null
    }

    val adapter = BannerAdapter()

    /** Asks the ad service for one of the requests; none is served here. */
    fun load(context: Context, requests: ADRequestList) {
    }
}
