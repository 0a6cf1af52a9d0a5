/*
 * Gives the banner presenter and listener their views and two display flags.
 */
package app.ads.banner

import android.view.View
import android.widget.LinearLayout

interface BannerAdHost {
    fun getBannerView(): View
    fun getBannerContainer(): LinearLayout
    fun canShowAd(): Boolean
    fun isAdDisabled(): Boolean
}
