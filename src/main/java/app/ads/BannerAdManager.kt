/*
 * Keeps one BannerAdManager per process, and BannerAdListener updates its flags as a load succeeds
 * or fails. showBanner checks isAdReady and sizes the banner. It then asks the loader's adapter
 * for a view, places it in the caller's container and styles it by layout mode, theme, text
 * direction and tablet mode. While no ad is ready, showLoadingAnimation fills the same container,
 * and a later showBanner clears it out. Load results go to the shared ad state store under
 * adStateKey.
 */
package app.ads

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adloader.AdLoader2
import app.ads2.AdConfigPrefs
import app.ads2.Logger2
import app.adstate.AdStateStore
import app.debug.DebugLog
import app.pdfreader.bridge.helpers.TaggedCallback
import app.ranges.RangeClamp
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ads.anim.LangBannerLoadingAnimation
import pdf.pdfreader.viewer.editor.free.ads.standard.banner.BannerType
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.ui.act.LanguageChooseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import settings.ReaderSettings

/**
 * Singleton that shows the banner ad of the language page and reports its load result.
 */
class BannerAdManager {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: BannerAdManager? = null

        @JvmField
        val adStateKey: String = i_2.k("", "")

        /**
         * Synchronized on the companion, so two threads racing on the first call still get one
         * shared instance.
         */
        @Synchronized
        fun getInstance(): BannerAdManager {
            return instance ?: BannerAdManager().also { instance = it }
        }

        @JvmStatic
        fun log(msg: String) {
            val message = TaggedCallback.concatThree(i_2.k("", ""), " ", msg)
            DebugLog.level
            Logger2.debug(message)
        }

        @JvmStatic
        fun reportLoadResult(loaded: Boolean) {
            // With no reporter registered, the result is dropped without any report.
            val reporter = AdStateStore.reporter
            if (reporter != null) {
                reporter.report(adStateKey, loaded, AdStateCallback(0))
            }
        }
    }

    /**
     * BannerAdListener sets this to null when a load fails, and showBanner needs it non-null to
     * build a view.
     */
    var adLoader: AdLoader2? = null
    var callback: LanguageChooseActivity.AdCallback? = null
    var loadFailed = false
    var loading = false
    /**
     * showBanner records this and BannerAdListener.onAdClicked reads it to choose the tracking
     * label suffix.
     */
    var compact = false
    var bannerShown = false
    var clicked = false

    /**
     * Example: a loader that is set with loading false gives true, while after onAdLoadFailed the
     * loader is null and this gives false.
     */
    fun isAdReady() = adLoader != null && !loading

    fun showBanner(
        activity: LanguageChooseActivity,
        container: FrameLayout,
        layoutRes: Int,
        compact: Boolean
    ) {
        // Pro users never get the banner, and the container is left untouched.
        if (BillingConfigImpl.instance.isPro) {
            val message = i_2.k("", "")
            DebugLog.level
            Logger2.debug(message)
            return
        }

        if (!isAdReady()) {
            log(i_2.k("", ""))
            return
        }

        // Compact banners use a fixed width, the others a share of the screen width
        val bannerWidth = if (compact) {
            activity.resources.getDimensionPixelSize(R.dimen.dp_380)
        } else {
            // Example: a screen 1080 px wide gives 669.6, which RangeClamp.clamp combines with the
            // dp_500 size before toInt truncates the result.
            RangeClamp.clamp(
                activity.resources.displayMetrics.widthPixels * 0.62f,
                activity.resources.getDimensionPixelSize(R.dimen.dp_500)
            ).toInt()
        }

        // Any exception from view creation or the lookups below is printed, and control falls
        // through to the final log. bannerShown is true then only if the view was already
        // attached.
        try {
            if (adLoader != null) {
                container.removeAllViews()
                container.visibility = View.VISIBLE
                // Stored before the view is built, so a click on this banner reads the matching
                // mode.
                this.compact = compact
                val loader = adLoader
                if (loader != null) {
                    val bannerView = loader.adapter.createBannerView(activity, layoutRes, bannerWidth)

                    if (bannerView != null) {
                        // Android refuses to add a view that still has a parent, so the view is
                        // detached first. This empties every child of that old parent, not only
                        // the banner.
                        val oldParent = bannerView.parent as ViewGroup?
                        oldParent?.removeAllViews()
                        container.removeAllViews()
                        container.addView(bannerView)
                        bannerShown = true
                        // The callback learns that an adaptive banner is now showing.
                        callback?.onBannerTypeChanged(BannerType.Adaptive)

                        if (compact) {
                            // Compact banners pick one of four icon backgrounds from theme and
                            // direction; for example, dark theme with right-to-left text gives
                            // bg_ad_compact_left_dark.
                            val isDarkMode = AdConfigPrefs.isDarkTheme(activity)
                            val isRtl = ContextExtensions.isRtl(activity)
                            val icon = container.findViewById<ImageView>(R.id.ivBanner)
                            icon?.setImageResource(
                                if (isDarkMode) {
                                    if (isRtl) R.drawable.bg_ad_compact_left_dark else R.drawable.bg_ad_compact_dark
                                } else {
                                    if (isRtl) R.drawable.bg_ad_compact_left else R.drawable.bg_ad_compact_light
                                }
                            )

                            // The action button's background and text color follow the theme, and
                            // a layout without this id skips the styling.
                            val btnBannerAction = container.findViewById<Button>(R.id.tvStrongLabel)
                            if (btnBannerAction != null) {
                                btnBannerAction.setBackgroundResource(
                                    if (isDarkMode) R.drawable.ad_compact_action_bg_dark else R.drawable.ad_compact_action_bg_light
                                )
                                btnBannerAction.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        if (isDarkMode) R.color.on_secondary_fixed_variant else R.color.secondary_container
                                    )
                                )
                            }
                        } else {
                            ReaderSettings.getInstance(activity)
                            // Only in tablet mode does the full-size banner get its label replaced
                            // by the language-choose text, with all-caps turned off.
                            if (ReaderSettings.isTabletMode()) {
                                val btnLabelFallback = container.findViewById<TextView>(R.id.tvStrongLabel)
                                if (btnLabelFallback != null) {
                                    btnLabelFallback.text = activity.resources.getString(R.string.lang_choose_action)
                                    btnLabelFallback.isAllCaps = false
                                }
                            }
                            val isRtl = ContextExtensions.isRtl(activity)
                            val icon = container.findViewById<ImageView>(R.id.ivBanner)
                            icon?.setImageResource(if (isRtl) R.drawable.bg_ad_lang_banner_right else R.drawable.bg_ad_lang_banner_left)
                        }

                        log(i_2.k("", ""))
                        // Returning here skips the final log, which is reached only when no view
                        // was created or an exception was thrown.
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        log(i_2.k("", ""))
    }

    /**
     * Shows the loading animation in the container, unless an ad is already ready.
     */
    fun showLoadingAnimation(container: FrameLayout, animView: LangBannerLoadingAnimation) {
        if (isAdReady()) return

        container.visibility = View.VISIBLE
        // Clears whatever the container held before, such as an earlier banner.
        container.removeAllViews()
        // Detach from previous parent if needed
        (animView.parent as? ViewGroup)?.removeView(animView)
        container.addView(animView)
        // Started only after the view is attached to the container.
        animView.playAnimation()
    }
}
