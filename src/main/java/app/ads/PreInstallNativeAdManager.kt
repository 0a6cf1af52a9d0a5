/*
 * Holds one PreInstallNativeAdManager per process, whose loader, view and flags
 * PreInstallAdListener fills in. showNativeAd places the stored native view in the given
 * container, marks it shown, tells the activity a native ad is up and sets the action label text.
 * It returns without showing anything for pro users and whenever the loader or the view is
 * missing.
 */
package app.ads

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.adloader.AdLoader2
import app.ads2.Logger2
import app.debug.DebugLog
import app.pdfreader.bridge.helpers.TaggedCallback
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ads.standard.banner.BannerType
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.ui.act.PreInstallOpenAdActivity

class PreInstallNativeAdManager {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: PreInstallNativeAdManager? = null

        /**
         * Synchronized so that racing first calls share one instance.
         */
        @Synchronized
        fun getInstance(): PreInstallNativeAdManager {
            return instance ?: PreInstallNativeAdManager().also { instance = it }
        }

        @JvmStatic
        fun log(msg: String) {
            val message = TaggedCallback.concatThree(i_2.k("", ""), " ", msg)
            DebugLog.level
            Logger2.debug(message)
        }
    }

    var adLoader: AdLoader2? = null
    /**
     * Receives onBannerLoaded and onBannerTypeChanged, and the listener finishes it when loading
     * fails.
     */
    var activity: PreInstallOpenAdActivity? = null
    var loadFailed = false
    var loading = false
    var shown = false
    var nativeView: View? = null

    fun showNativeAd(container: FrameLayout) {
        if (BillingConfigImpl.instance.isPro) {
            val message = i_2.k("", "")
            DebugLog.level
            Logger2.debug(message)
            return
        }
        val view = nativeView
        // A failed load sets adLoader to null, so a view kept from an earlier load is not reused.
        if (adLoader == null || view == null) {
            log(i_2.k("", ""))
            return
        }
        // The view may still sit in an earlier container, and adding it there without detaching it
        // would throw.
        try {
            (view.parent as? ViewGroup)?.removeAllViews()
            container.removeAllViews()
            container.addView(nativeView)
            container.visibility = View.VISIBLE
            shown = true
            activity?.onBannerTypeChanged(BannerType.Native)

            val context = container.context
            // Only the label is adjusted here; no icon is set by text direction.
            val btnLabel = container.findViewById<TextView>(R.id.tvStrongLabel)
            if (btnLabel != null) {
                btnLabel.text = context.resources.getString(R.string.lang_choose_action)
                btnLabel.isAllCaps = false
            }

            log(i_2.k("", ""))
        } catch (e: Exception) {
            // Errors are printed and logged; shown stays true if the view was attached before the
            // failure.
            e.printStackTrace()
            log(i_2.k("", ""))
        }
    }
}
