/*
 * A shared banner loader whose final overrides keep ads enabled, read the refresh interval from
 * preferences, put a locale-dependent integer into each request's bundle and hand release to
 * AdManager.clear. loadAd checks three things in order: a premium user, a null activity and
 * missing ad configuration. Each one ends the attempt early with a false report to
 * AnalyticsBridge.channel, skipped when the channel is null. Otherwise it installs a new
 * BannerListener, builds the request list with AdConfig2.createLayout and passes it to
 * requestLayout. getAdKey names the loader in those logs and reports.
 */
package ads.banner

import handles.AdHandle
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.ads.ContextFactory
import app.ads2.AdConfigPrefs
import app.ads2.LocaleUtils
import app.ads2.Logger2
import app.analytics.EventLogger
import app.analytics3.AnalyticsBridge
import app.callbacks2.TextFontInfo
import app.config.AdConfig2
import app.debug.DebugLog
import app.ui.AnalyticsFactory2
import app.pdf.util.PrefsReader
import banners.toAdSuffix
import com.google.ads.ADRequestList
import holders.AdPositionInfo
import holders.GroupSpec
import holders.ItemSpec
import holders.IndexHolder
import listeners.DefaultBannerListener
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.ads.standard.banner.BannerType
import slots.SlotPair

abstract class AdLoaderBase : BaseAdLoader() {

    /**
     * Final, so no subclass can turn ads off through this check; it answers true whatever is
     * configured.
     */
    final override fun isAdEnabled(): Boolean {
        return true
    }

    /**
     * A stored value made only of digits is returned as a Long; anything else falls back to 60000.
     * For example, "30000" gives 30000, while "30s" or an empty value gives 60000.
     */
    final override fun getRefreshInterval(): Long {
        ReaderPdfApplication.getAppContext()
        val raw = PrefsReader.getString(AdConfigPrefs.refreshIntervalKey, "")
        if (!raw.isNullOrEmpty()) {
            // isDigitsOnly accepts digit strings too long for a Long, such as twenty nines; toLong
            // then throws, runCatching swallows it, and the method falls through to 60000. The
            // return inside the lambda leaves the whole method because runCatching is inline.
            runCatching {
                if (TextUtils.isDigitsOnly(raw)) {
                    return raw.toLong()
                }
            }
        } else {
            kotlin.collections.i_2.k(
                "Nm9EdDptM2IAbgtlIl8HZTJyUHMKXw5uP2UGdi5sOzFgORBjOm4KaQYgDHNwZBBmNXVZdEI2V3M=",
                "p4hdKtOd"
            )
        }
        return 60000L
    }

    final override fun applyRequestExtras(context: Activity, adRequestList: ADRequestList) {
        for (handle in adRequestList) {
            // Every element must be an AdHandle whose config.c is a Bundle; any other element
            // makes a cast throw ClassCastException.
            val bundle = (handle as AdHandle).config.c as Bundle
            // The same key is set to 3 in a right-to-left locale and 2 otherwise, decided on each
            // call from the given activity.
            bundle.putInt(
                kotlin.collections.i_2.k("NWRvYz1vBWMEczpwP3McdD1vbg==", "EImlGFLY"),
                if (LocaleUtils.isRtlLocale(context)) 3 else 2
            )
        }
    }

    final override fun onAdLayoutReady(activity: Context, view: View) {
    }

    final override fun release() {
        AdManager.clear()
    }

    /**
     * Each check returns before any request is built, so a premium user never reaches the
     * configuration lookup or createLayout. A null activity is reported rather than thrown.
     */
    fun loadAd(activity: Activity?) {
        if (BillingConfigImpl.instance.isPremium()) {
            val msg = "premium user, skip ${getAdKey()} load"
            val level = DebugLog.LEVEL
            Logger2.log(msg)
            // Kind 0 of the first-commit value provider of this package (answers Unit), copied; it stays out of the build.
            AnalyticsBridge.channel?.trackOnMainThread(getAdKey(), false, object : functions.ActionCallback<Unit> {
                override fun invoke() = Unit
            })
            return
        }

        // createLayout and requestLayout both need the activity, so a null one ends the attempt
        // with a false report.
        if (activity == null) {
            AnalyticsBridge.channel?.trackOnMainThread(getAdKey(), false, AnalyticsFactory2(1))
            return
        }

        val ctx = ReaderPdfApplication.getAppContext()

        // The configuration check uses the application context, not the activity; without
        // configuration the attempt is logged and reported as not made.
        if (!AdConfigPrefs.isConfigured(ctx)) {
            val msgNoConfig = kotlin.collections.i_2.k("G2sGcFhhJSBbbwZk", "zHhoxAro")
            val level = DebugLog.LEVEL
            Logger2.log(msgNoConfig)
            AnalyticsBridge.channel?.trackOnMainThread(getAdKey(), false, ContextFactory(1))
            return
        }

        // Each load that passes the checks replaces bannerListener with a new BannerListener
        // before the request goes out.
        bannerListener = BannerListener()

        // Request list for the native banner layout 2131558508
        val createdAds = AdConfig2.createLayout(
            activity,
            2131558508,
            null,
            AdPositionInfo(
                AdConfig2.primarySlot,
                0
            ),
            IndexHolder(2131755014),
            null,
            null,
            ItemSpec(AdConfig2.slot1, 1),
            ItemSpec(AdConfig2.slot2, 1),
            ItemSpec(AdConfig2.slot3, 1),
            null,
            null,
            GroupSpec(AdConfig2.slot4, 1),
            SlotPair(
                AdConfig2.fallbackSlot,
                AdConfig2.fallbackSlot2
            ),
            null,
            null,
            TextFontInfo(
                AdConfig2.titleRes,
                AdConfig2.textRes,
                1
            )
        )

        val msgReq = kotlin.collections.i_2.k("M2VETTRpAkIAbgtlIihbLnop", "YoR3ZmVO")
        // This is the only step that starts the request; everything above only decides whether it
        // is reached.
        requestLayout(activity, createdAds)
    }

    /**
     * Only a change of banner type does any work: it logs an analytics event with the type's ad
     * suffix and false. The shown, clicked and failed callbacks do nothing.
     */
    class BannerListener : DefaultBannerListener {

        override fun onBannerShown() {
        }

        override fun onBannerClicked() {
        }

        override fun onBannerFailed() {
        }

        override fun onBannerTypeChanged(type: BannerType) {
            EventLogger.log(
                ReaderPdfApplication.getAppContext(),
                kotlin.collections.i_2.k("OWQFbzVlB2IVbj1lcg==", "0Psflk9I"),
                kotlin.collections.i_2.k("NWRvaDptCV8SaAp3", "dAuTRL8l"),
                type.toAdSuffix(),
                false
            )
        }
    }
}
