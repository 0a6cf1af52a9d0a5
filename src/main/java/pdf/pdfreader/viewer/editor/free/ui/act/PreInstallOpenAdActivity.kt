package pdf.pdfreader.viewer.editor.free.ui.act

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import app.ads.PreInstallNativeAdManager
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ads.standard.banner.BannerType

/**
 * The app-open ad screen that AppOpenAdManager starts when the app comes back to the foreground:
 * it shows the native ad that PreInstallNativeAdManager holds and closes on its close button, or
 * when no ad is there to show (PreInstallAdListener closes it when the load fails).
 */
class PreInstallOpenAdActivity : BasePdfActivity(), LanguageChooseActivity.AdCallback {

    object Launcher {
        @JvmStatic
        fun start(activity: Activity) {
            // Opens only when an ad is there or on its way (the ad stand-ins of this build load none).
            val manager = PreInstallNativeAdManager.getInstance()
            if (manager.nativeView == null && !manager.loading) return
            activity.startActivity(Intent(activity, PreInstallOpenAdActivity::class.java).addFlags(defaultFlags))
        }
    }

    companion object {
        /** The extra intent flags the screen is started with (none). */
        const val defaultFlags = 0
    }

    lateinit var adContainer: FrameLayout
    lateinit var closeButton: View

    /** The kind of ad the screen shows, once one is shown. */
    var bannerType: BannerType? = null

    override fun getLayoutResId(): Int = R.layout.activity_pre_install_open_ad

    override fun initData() {}

    override fun initViews() {
        adContainer = findViewById(R.id.ad_container)
        closeButton = findViewById(R.id.tv_close)
        // app.action.ClickHandler kind 27, copied; that dispatcher stays out of the build.
        closeButton.setOnClickListener { finish() }
        val manager = PreInstallNativeAdManager.getInstance()
        manager.activity = this
        if (manager.nativeView != null) {
            onBannerLoaded()
        } else if (!manager.loading) {
            finish()
        }
    }

    /** The ad has loaded: it is shown in the screen's container. */
    fun onBannerLoaded() {
        PreInstallNativeAdManager.getInstance().showNativeAd(adContainer)
    }

    override fun onBannerTypeChanged(type: BannerType) {
        bannerType = type
    }

    override fun onDestroy() {
        val manager = PreInstallNativeAdManager.getInstance()
        if (manager.activity === this) manager.activity = null
        super.onDestroy()
    }
}
