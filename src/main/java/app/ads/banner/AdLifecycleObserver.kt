package app.ads.banner

import ads.banner.PrimaryBanner
import ads.banner.SecondaryBanner

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.collections.i_2

class AdLifecycleObserver(val owner: BannerAdPresenter) :
    DefaultLifecycleObserver {
    override fun a(source: LifecycleOwner) {
        i_2.k("", "")
        owner.loadBanner()
    }

    override fun g(source: LifecycleOwner) {
        i_2.k("", "")
        PrimaryBanner.onStart()
        SecondaryBanner.onStart()
    }

    override fun h(source: LifecycleOwner) {
        i_2.k("", "")
        PrimaryBanner.onResume()
        SecondaryBanner.onResume()
    }

    override fun i(source: LifecycleOwner) {

    }

    override fun j(source: LifecycleOwner) {

    }

    override fun l(source: LifecycleOwner) {
    }
}
