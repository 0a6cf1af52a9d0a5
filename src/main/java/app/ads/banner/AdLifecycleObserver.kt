/*
 * Forwards an activity's lifecycle to banner ad work. Creation asks the presenter to load its
 * banner, while start and resume pass the event to the primary and then the secondary ad group.
 */
package app.ads.banner

import ads.banner.PrimaryAdGroup
import ads.banner.SecondaryAdGroup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.collections.i_2

/**
 * The kind-0 BannerAdPresenter constructor adds one of these to its activity's lifecycle, passing
 * itself as owner.
 */
class AdLifecycleObserver(val owner: BannerAdPresenter) :
    DefaultLifecycleObserver {
    override fun onCreate(source: LifecycleOwner) {
        i_2.k("", "")
        owner.loadBanner()
    }

    override fun onStart(source: LifecycleOwner) {
        i_2.k("", "")
        PrimaryAdGroup.onStart()
        SecondaryAdGroup.onStart()
    }

    override fun onResume(source: LifecycleOwner) {
        i_2.k("", "")
        PrimaryAdGroup.onResume()
        SecondaryAdGroup.onResume()
    }

    override fun onPause(source: LifecycleOwner) {

    }

    override fun onStop(source: LifecycleOwner) {

    }

    override fun onDestroy(source: LifecycleOwner) {
    }
}
