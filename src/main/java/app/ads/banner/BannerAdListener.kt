package app.ads.banner

import ads.banner.PrimaryBanner
import ads.banner.SecondaryBanner

import app.analytics3.ResultCallback

import app.ads2.Logger2

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.ads.anim.BannerLoadingAnimation
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

import ui.ViewUtils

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
        if (id == PrimaryBanner.adId()) {
            PrimaryBanner.show(container)
        } else if (id == SecondaryBanner.adId()) {
            SecondaryBanner.show(container)
        }

        PrimaryBanner.refresh()
        SecondaryBanner.refresh()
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
