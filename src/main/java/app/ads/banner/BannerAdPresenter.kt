/*
 * Drives one activity's banner ad from the activity constructor, which stores a BannerAdListener
 * in extra and adds an AdLifecycleObserver whose onCreate calls loadBanner. loadBanner hands the
 * listener to AnalyticsBridge and runs through early returns. It may then put a loading animation
 * into the banner container, and it reports the ad type; the listener later fills or clears that
 * container. release and onSubscriptionChanged free both ad groups against the activity, so these
 * methods need an instance built by that constructor.
 */
package app.ads.banner

import app.ads2.IntentUtils
import net.ixrino.NetworkUtils

import ads.banner.AdGroupRouter as BannerAds
import ads.banner.PrimaryAdGroup
import ads.banner.SecondaryAdGroup

import app.view.ViewUtils

import app.ads2.AdConfigPrefs
import app.crash.AppLogger as ErrorLogger

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ads.anim.BannerLoadingAnimation
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.SubscriptionSKUGroup
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewAnnotateSubTabView
import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderRoundProgressBar

import app.analytics3.AnalyticsBridge

// Kind 0 drives the banner ad of an activity; the other kinds only hold the views or values given to their constructors.
class BannerAdPresenter private constructor(
    val kind : Int,
    val owner : Any?,
    val holder : Any?,
    var extra : Any?) : ViewBinding {

    constructor(activity: BasePdfActivity, holder : BannerAdHost): this(kind = 0, owner = activity, holder = holder, null) {
        i_2.k("", "")
        i_2.k("", "")
        this.extra = BannerAdListener(this)
        // Comes after extra is set: if the activity is already created, the lifecycle library
        // delivers onCreate during addObserver, and so runs loadBanner, which casts extra.
        activity.lifecycle.addObserver(AdLifecycleObserver(this))
    }

    /**
     * Kind 2 yields the tab view, kind 3 the root layout and kind 4 the SKU group, each held in
     * owner.
     */
    override fun getRoot(): View =
        when (kind) {
            2 -> owner as PreviewAnnotateSubTabView
            3 -> owner as ConstraintLayout
            else -> owner as SubscriptionSKUGroup
        }

    fun release() {
        val bannerHost = holder as BannerAdHost
        ViewUtils.hide(bannerHost.getBannerView())
        bannerHost.getBannerContainer().removeAllViews()
        bannerHost.getBannerContainer().visibility = View.GONE
        val activity = owner as BasePdfActivity
        PrimaryAdGroup.release(activity)
        SecondaryAdGroup.release(activity)
    }

    fun loadBanner() {
        // Runs before every check, so the listener is handed over even when loading stops early.
        AnalyticsBridge.addListener(i_2.k("", ""), extra as BannerAdListener)
        val bannerHost = holder as BannerAdHost
        if (bannerHost.canShowAd()) return
        val container = bannerHost.getBannerContainer()
        val activity = owner as BasePdfActivity
        if (BillingConfigImpl.isPremium()) {
            ErrorLogger.log(i_2.k("", ""))
            return
        }
        val app = ReaderPdfApplication.appContext()
        if (!AdConfigPrefs.isAdEnabled(app)) {
            ErrorLogger.log(i_2.k("", ""))
            return
        }
        // Stops only when offline with neither group holding a ready ad; one ready ad lets loading
        // go on offline.
        if (!NetworkUtils.isNetworkAvailable(activity) && !PrimaryAdGroup.isAdReady() && !SecondaryAdGroup.isAdReady()) {
            ErrorLogger.log(i_2.k("", ""))
            return
        }

        // The animation replaces the container's views only if each group needs a refresh or lacks
        // a ready ad, and the device is not low-RAM. For example, a primary group that is ready
        // and not flagged skips the animation.
        if ((PrimaryAdGroup.needsRefresh || !PrimaryAdGroup.isAdReady())
            && (SecondaryAdGroup.needsRefresh || !SecondaryAdGroup.isAdReady())
            && !IntentUtils.isLowRamDevice(activity)) {
            val animation = BannerLoadingAnimation(container.context, false)
            container.removeAllViews()
            container.addView(animation)
            animation.playAnimation()
        }
        ErrorLogger.log(i_2.k("", ""))
        AnalyticsBridge.tracker?.trackType(BannerAds.adType)
    }

    fun onSubscriptionChanged(refresh: Boolean, notifyModel: Boolean) {
        AnalyticsBridge.listeners.remove(i_2.k("", ""))
        // The two flags act independently; with both false, only the listener entry is removed.
        if (refresh) {
            val activity = owner as BasePdfActivity
            PrimaryAdGroup.release(activity)
            SecondaryAdGroup.release(activity)
        }
        if (notifyModel) {
            val model = ReaderPdfApplication.appViewModel()
            model.adsReleased.value = true
        }
    }

    /**
     * Kind 1 keeps three strings, kind 2 a tab view and two frames, kind 3 the root, progress bar
     * and label, and kind 4 the group with its first two text views.
     */
    constructor(first: String, second: String, third: String?) : this(1, first, second, third)

    constructor(tabView: PreviewAnnotateSubTabView, first: FrameLayout, second: FrameLayout) : this(2, tabView, first, second)

    constructor(
        group: SubscriptionSKUGroup,
        layout: ConstraintLayout,
        first: TextView,
        second: TextView,
        third: TextView
    ) : this(4, group, first, second)

    constructor(root: ConstraintLayout, icon: ImageView, progressBar: ReaderRoundProgressBar, label: TextView) : this(3, root, progressBar, label)
}
