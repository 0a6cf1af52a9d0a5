/*
 * Handles ad results for one presenter whose holder is a BannerAdHost. On a result it stops if the
 * host disables ads or the user is premium; otherwise it shows the banner view, attaches the ad
 * group whose key equals the id, and refreshes both groups. On cancel it hides the banner view,
 * and it empties the container only while the loading animation is the container's first child.
 */
package app.ads.banner

import ads.banner.PrimaryAdGroup
import ads.banner.SecondaryAdGroup

import app.analytics3.ResultCallback

import app.ads2.Logger2

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.ads.anim.BannerLoadingAnimation
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

import app.view.ViewUtils

class BannerAdListener(val host: BannerAdPresenter) : ResultCallback {
    override fun onResult(id: String) {
        i_2.k("", "")
        val bannerHost = host.holder as BannerAdHost
        if (bannerHost.isAdDisabled()) return

        if (BillingConfigImpl.isPremium()) {
            Logger2.log(i_2.k("", ""))
            return
        }
        ViewUtils.show(bannerHost.getBannerView())
        val container = bannerHost.getBannerContainer()
        // An id equal to neither key attaches nothing, yet both groups are still refreshed below.
        if (id == PrimaryAdGroup.getAdKey()) {
            PrimaryAdGroup.attachTo(container)
        } else if (id == SecondaryAdGroup.getAdKey()) {
            SecondaryAdGroup.attachTo(container)
        }

        PrimaryAdGroup.refreshAd()
        SecondaryAdGroup.refreshAd()
    }

    override fun onCancel() {
        val bannerHost = host.holder as BannerAdHost
        if (bannerHost.isAdDisabled()) return
        val container = bannerHost.getBannerContainer()
        val view = container.getChildAt(0)
        ViewUtils.hide(bannerHost.getBannerView())
        if (view is BannerLoadingAnimation) {
            bannerHost.getBannerContainer().removeAllViews()
        }
    }
}
