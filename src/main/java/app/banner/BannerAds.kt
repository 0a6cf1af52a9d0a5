/*
 * Shows a banner in a LinearLayout by one of two paths, chosen by shouldShowBanner, and starts or
 * stops the ad objects behind it. The first path works with AdGroupA and AdManagerA, B and C, and
 * ends by attaching AdManagerA to the group. The second path prepares AdManagerB and AdManagerC
 * for the activity but bases its loading animation on AdGroupB and AdGroupC. resumeAds and
 * pauseAds act on the same four objects, and Holder keeps one shared instance.
 */
package app.banner

import ads.banner.AdGroupA
import ads.banner.AdGroupB
import ads.banner.AdGroupC
import ads.banner.AdManagerA
import ads.banner.AdManagerB
import ads.banner.AdManagerC
import app.ads2.AdConfigPrefs
import app.ads2.AdPolicy
import app.ads2.Logger2
import app.analytics3.AnalyticsBridge
import app.config.ConfigUtils
import app.db.binding.TimingStore
import app.device.DeviceUtils
import net.ixrino.NetworkUtils
import app.pdf.util.PrefsReader
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ads.anim.BannerLoadingAnimation
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

class BannerAds {
    /**
     * Set to true when the first path passes its checks and to false when the second does; an
     * early return leaves it unchanged.
     */
    var bannerShown: Boolean = false

    fun showBanner(activity: Activity?, group: LinearLayout?) {
        // A null activity or group makes the call a no-op.
        if (activity == null || group == null) return

        if (shouldShowBanner(activity)) {
            // First set of banners
            if (BillingConfigImpl.isAdFree()) {
                Logger2.log(i_2.k("", ""))
                return
            }
            // Continues only when isBlankConfig returns true; otherwise the path logs and stops.
            if (!ConfigUtils.isBlankConfig(ReaderPdfApplication.getInstance())) {
                Logger2.log(i_2.k("", ""))
                return
            }
            // When offline, the banner still proceeds if either AdManagerB or AdManagerC already
            // has an ad ready.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                if (!AdManagerB.instance.isAdReady() && !AdManagerC.instance.isAdReady()) {
                    Logger2.log(i_2.k("", ""))
                    return
                }
            }
            bannerShown = true
            AdGroupA.show(activity)
            // The loading animation (flag true) appears only when neither B nor C has a usable ad
            // and isCacheExpired is false; it replaces any existing children.
            if ((AdManagerB.instance.needsRefresh || !AdManagerB.instance.isAdReady()) &&
                (AdManagerC.instance.needsRefresh || !AdManagerC.instance.isAdReady()) &&
                !DeviceUtils.isCacheExpired(activity)) {
                val loadingAnim =
                    BannerLoadingAnimation(group.context, true)
                group.removeAllViews()
                group.addView(loadingAnim)
                loadingAnim.playAnimation()
            }
            Logger2.log(i_2.k("", ""))
            AnalyticsBridge.channel?.trackType(AdManagerA.adType)
            // Set background color
            val fallback = i_2.k("", "")
            // An empty stored style is replaced by the fallback, and the dark colour is picked
            // only when the resulting tag equals the compared constant.
            val stored = PrefsReader.getString(AdConfigPrefs.bannerStyleKey, fallback)
            val tag = if (!TextUtils.isEmpty(stored)) stored else fallback
            if (TextUtils.equals(i_2.k("", ""), tag)) {
                group.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.banner_dark
                    )
                )
            } else {
                group.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.banner_light
                    )
                )
            }
            // Attaching comes last, after the background and any loading animation are set.
            AdManagerA.attach(group, false)
        } else {
            // Second set of banners
            if (BillingConfigImpl.isAdFree()) {
                Logger2.log(i_2.k("", ""))
                return
            }
            if (!AdConfigPrefs.isMainBannerEnabled(ReaderPdfApplication.getInstance())) {
                Logger2.log(i_2.k("", ""))
                return
            }
            bannerShown = false
            // B and C are prepared for the activity here, while the animation check below reads
            // AdGroupB and AdGroupC.
            AdManagerB.instance.prepareFor(activity)
            AdManagerC.instance.prepareFor(activity)
            if ((AdGroupB.instance.needsRefresh || !AdGroupB.instance.isAdReady()) &&
                (AdGroupC.instance.needsRefresh || !AdGroupC.instance.isAdReady()) &&
                !DeviceUtils.isCacheExpired(activity)) {
                val loadingAnim =
                    BannerLoadingAnimation(group.context, false)
                group.removeAllViews()
                group.addView(loadingAnim)
                loadingAnim.playAnimation()
            }
            Logger2.log(i_2.k("", ""))
            AnalyticsBridge.channel?.trackType(AdGroupA.adType)
            // Set background color
            if (AdConfigPrefs.isDarkMode(activity)) {
                group.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.banner2_dark
                    )
                )
            } else {
                group.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.banner2_light
                    )
                )
            }
        }
    }

    companion object {
        /**
         * True only when the stored group tag (an empty tag counts as the fallback) equals the
         * fallback, AdPolicy.isAdsAllowed is false, ads are enabled and the user has not rated.
         * For example, a missing tag with ads not allowed, ads enabled and isRated false gives
         * true, while isRated true gives false.
         */
        fun shouldShowBanner(context: Context): Boolean {
            var result = false

            val expected = i_2.k("", "")
            val bannerTag = PrefsReader.getString(AdConfigPrefs.bannerGroupKey, expected)
            if (TextUtils.equals(
                    expected,
                    if (bannerTag.isEmpty()) expected else bannerTag
                )
                && !AdPolicy.isAdsAllowed(context)
            ) {
                val adEnabled = ContextExtensions.isAdEnabled(context)
                val rated = TimingStore.getInstance(context).isRated
                result = adEnabled && !rated
            }
            return result
        }

        /**
         * Loads all four ad objects; pauseAds below pauses the same four.
         */
        fun resumeAds() {
            AdManagerB.instance.load()
            AdManagerC.instance.load()
            AdGroupB.instance.load()
            AdGroupC.instance.load()
        }

        fun pauseAds() {
            AdManagerB.instance.pause()
            AdManagerC.instance.pause()
            AdGroupB.instance.pause()
            AdGroupC.instance.pause()
        }
    }

    /**
     * Created on first access to Holder, giving one shared BannerAds.
     */
    object Holder {
        val INSTANCE: BannerAds = BannerAds().apply { bannerShown = false }
    }
}
