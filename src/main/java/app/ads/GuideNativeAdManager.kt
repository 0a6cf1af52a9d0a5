/*
 * Keeps one GuideNativeAdManager per process; it loads a native ad for the guide pages and later
 * places it in a container. loadAd checks pro status, a load already in flight and the ad setting.
 * It then builds requests sized to the screen, tags each with the text direction and starts an
 * AdLoader2. The NativeAdListener bound to that loader writes the view and flags back here.
 * showNativeAd needs both the loader and the stored view, so it only works after a successful
 * load.
 */
package app.ads

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.l
import app.adconfig.AdConfig2
import app.adloader.AdLoader2
import handles.AdHandle
import app.ads2.AdConfigPrefs
import app.ads2.LocaleUtils
import app.ads2.Logger2
import app.debug.DebugLog
import app.pdfreader.bridge.helpers.TaggedCallback
import app.ranges.RangeClamp
import com.google.ads.ADRequestList
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ads.standard.banner.BannerType
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.fragment.GuideFragment
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

/**
 * Singleton that loads and shows the native ad of the guide pages.
 */
class GuideNativeAdManager {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: GuideNativeAdManager? = null

        @Synchronized
        fun getInstance(): GuideNativeAdManager {
            return instance ?: GuideNativeAdManager().also { instance = it }
        }

        @JvmStatic
        fun log(msg: String) {
            val message = TaggedCallback.concatThree(i_2.k("", ""), " ", msg)
            DebugLog.level
            Logger2.debug(message)
        }
    }

    var adLoader: AdLoader2? = null
    var listener: GuideFragment.AdCallback? = null
    var loadFailed = false
    var loading = false
    var shown = false
    var nativeView: View? = null

    /**
     * Synchronized together with the loading check, so concurrent calls start at most one load at
     * a time.
     */
    @Synchronized
    fun loadAd(fragment: l) {
        if (BillingConfigImpl.instance.isPro) {
            val message = i_2.k("", "")
            DebugLog.level
            Logger2.debug(message)
            return
        }
        // loading stays true until NativeAdListener reports success or failure.
        if (loading) {
            log(i_2.k("", ""))
            return
        }
        if (!AdConfigPrefs.isAdEnabled(fragment)) {
            log(i_2.k("", ""))
            return
        }
        val callback = NativeAdListener(this)
        val context = fragment
        // Same sizing as the banner: a screen 720 px wide gives 446.4 before RangeClamp.clamp with
        // the dp_500 size. The float is passed to buildRequests without rounding.
        val adWidth = RangeClamp.clamp(
            context.resources.displayMetrics.widthPixels * 0.62f,
            context.resources.getDimensionPixelSize(R.dimen.dp_500)
        )

        val requestList = ADRequestList(callback)
        requestList.addAll(AdConfig2.buildRequests(context, adWidth))

        // Reset before loading, so a failure or shown state from the previous load does not carry
        // over.
        loadFailed = false
        loading = true
        shown = false

        // Each request's config extras Bundle gets an int of 0 for right-to-left text and 1 for
        // left-to-right. A node that is not an AdHandle throws ClassCastException.
        requestList.forEach { node ->
            val extras = (node as AdHandle).config.c as Bundle
            extras.putInt(i_2.k("", ""), if (LocaleUtils.isRtl(context)) 0 else 1)
        }

        val loader = AdLoader2()
        // Assigned before the load starts, so a failure callback can clear it.
        adLoader = loader
        log(i_2.k("", ""))
        loader.load(context, requestList)
    }

    fun showNativeAd(container: FrameLayout) {
        if (BillingConfigImpl.instance.isPro) {
            val message = i_2.k("", "")
            DebugLog.level
            Logger2.debug(message)
            return
        }
        val view = nativeView
        // After a failed load adLoader is null, so a nativeView kept from an earlier load is not
        // shown again.
        if (adLoader == null || view == null) {
            log(i_2.k("", ""))
            return
        }
        // A view still attached to another parent cannot be added, so that parent is emptied
        // first.
        try {
            (view.parent as? ViewGroup)?.removeAllViews()
            container.removeAllViews()
            container.addView(nativeView)
            container.visibility = View.VISIBLE
            shown = true
            listener?.onBannerTypeChanged(BannerType.Native)

            val context = container.context
            val isRtl = ContextExtensions.isRtl(context)
            container.findViewById<ImageView>(R.id.ivBanner)?.setImageResource(
                if (isRtl) R.drawable.bg_ad_lang_banner_right else R.drawable.bg_ad_lang_banner_left
            )
            // Unlike in the banner, the label is replaced every time here, not only in tablet
            // mode.
            val btnLabel = container.findViewById<TextView>(R.id.tvStrongLabel)
            if (btnLabel != null) {
                btnLabel.text = context.resources.getString(R.string.lang_choose_action)
                btnLabel.isAllCaps = false
            }

            log(i_2.k("", ""))
        } catch (e: Exception) {
            // shown may already be true if the exception came after the view was attached.
            e.printStackTrace()
            log(i_2.k("", ""))
        }
    }
}
