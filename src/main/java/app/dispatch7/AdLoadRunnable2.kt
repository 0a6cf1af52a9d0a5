/*
 * Wraps one of several deferred tasks as a Runnable, chosen by the kind each constructor fixes.
 * Kind 0 hands its four values to a9_2.a. Kinds 1 and 2 start an AdMob banner or native ad load
 * for the adapter in target, or report a failure when the flag says AdMob is not ready. Kind 3
 * stores a Crashlytics session event under the metadata's session id. The shared fields target,
 * data and extra hold different types per kind, and run casts them back, so a kind paired with the
 * wrong objects throws ClassCastException.
 */
package app.dispatch7

import app.ads.admob.AdmobBannerAdapter
import app.ads.admob.AdmobBannerListener
import app.ads.admob.AdmobNativeAdapter
import app.ads.admob.AdmobNativeListener
import app.ads.base.AdAdapter
import app.ads.callback.NativeLoadedCallback
import app.ads.mediation.BannerAdapter
import app.ads.mediation.NativeAdapter
import app.ads.model.AdLoadError
import app.ads.util.AdDebugUtils
import app.crashlytics.common.EventRecorder
import app.dispatch3.EventMetadata
import app.crashlytics.model.CrashReport
import app.device.DeviceUtils
import app.log.CrashReporter
import app.util.TextJoiner

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.play.core.assetpacks.H_2
import com.inmobi.media.a9_2
import com.inmobi.media.c9_2
import com.inmobi.media.l9_2

/**
 * Private, so every instance comes from one of the public constructors below, which decide how
 * target, data and extra are typed for the kind.
 */
class AdLoadRunnable2 private constructor(
    val kind: Int,
    val target: Any?,
    val flag: Boolean,
    val data: Any?,
    val extra: Any?
) : Runnable {

    /**
     * Kind 0 stores owner as target, payload as data and source as extra.
     */
    constructor(owner: c9_2, flag: Boolean, payload: a9_2, source: l9_2) : this(0, owner, flag, payload, source)

    /**
     * Kind 3 reorders its arguments: the event goes into data, the metadata into extra, and flag
     * is passed on to persistEvent.
     */
    constructor(recorder: EventRecorder, event: CrashReport.Session.Event, metadata: EventMetadata, flag: Boolean) :
        this(3, recorder, flag, event, metadata)

    /**
     * The caller picks kind, and run casts target to AdmobBannerAdapter for 1 and
     * AdmobNativeAdapter for 2; initialized becomes flag, and the listener, kept in extra, is read
     * only when flag is false.
     */
    constructor(initialized: Boolean, adapter: AdAdapter, activity: Activity, listener: AdAdapter.Listener?, kind: Int) :
        this(kind, adapter, initialized, activity, listener)

    /**
     * Fields are read into locals, then dispatched on kind; any kind other than 0, 1 or 2 goes to
     * the event branch at the end.
     */
    override fun run() {
        val flag = this.flag
        val data = this.data
        val extra = this.extra
        val target = this.target
        when (kind) {
            0 -> {
                val payload = data as a9_2
                val source = extra as l9_2
                a9_2.a(target as c9_2, flag, payload, source)
            }
            1 -> {
                val bannerAdapter: AdmobBannerAdapter = target as AdmobBannerAdapter
                val activity: Activity = data as Activity
                // When flag is false no view is built, and the failure goes to the listener from
                // extra rather than bannerAdapter.listener; a null listener means nothing is
                // reported.
                if (flag) {
                    val config: H_2 = bannerAdapter.adConfig
                    val context: Context = activity.applicationContext
                    try {
                        val adView = AdManagerAdView(context)
                        // The new view is stored on the adapter first, and each later step reads
                        // it back from bannerAdapter.adView with a null check.
                        bannerAdapter.adView = adView
                        adView.setAdSizes(bannerAdapter.getAdSize(activity))

                        // config.b must be a String; anything else throws here, and the catch
                        // below turns it into a load failure.
                        val bannerUnitId = config.b as String
                        bannerAdapter.adUnitId = bannerUnitId

                        val adView2 = bannerAdapter.adView
                        if (adView2 != null) {
                            adView2.setAdUnitId(bannerUnitId)
                        }

                        val adRequestBuilder2 = AdManagerAdRequest.Builder()
                        // The a_2 call runs only when the context is neither a debug build per
                        // AdDebugUtils nor a test device per DeviceUtils.
                        if (!AdDebugUtils.isDebug(context) && !DeviceUtils.isTestDevice(context)) {
                            com.obrobex.admob.a_2.e(false)
                        }

                        val adView3 = bannerAdapter.adView
                        if (adView3 != null) {
                            adView3.loadAd(AdManagerAdRequest(adRequestBuilder2))
                        }

                        val adView4 = bannerAdapter.adView
                        if (adView4 != null) {
                            adView4.setAdListener(AdmobBannerListener(bannerAdapter, activity, context))
                        }
                    } catch (th: Throwable) {
                        bannerAdapter.listener.onLoadFailed(
                            context,
                            AdLoadError(
                                TextJoiner.join(StringBuilder(), bannerAdapter.tag, ":load exception, please check log"),
                                2
                            )
                        )
                        CrashReporter.getInstance().recordException(th)
                    }
                } else {
                    (extra as BannerAdapter.Listener?)?.onLoadFailed(
                        activity,
                        AdLoadError(
                            TextJoiner.join(StringBuilder(), bannerAdapter.tag, ":Admob has not been inited or is initing"),
                            2
                        )
                    )
                }
            }
            2 -> {
                val nativeAdapter: AdmobNativeAdapter = target as AdmobNativeAdapter
                val activity: Activity = data as Activity
                if (flag) {
                    val config: H_2 = nativeAdapter.adConfig
                    val context: Context = activity.applicationContext
                    try {
                        // As with banners, config.b must be a String, and a failed cast is
                        // reported by the catch below.
                        val nativeUnitId = config.b as String
                        if (!AdDebugUtils.isDebug(context) && !DeviceUtils.isTestDevice(context)) {
                            com.obrobex.admob.a_2.e(false)
                        }
                        nativeAdapter.adUnitId = nativeUnitId

                        // The loader is built on the application context, with
                        // NativeLoadedCallback and AdmobNativeListener handed to the builder
                        // before build.
                        val adLoaderBuilder = AdLoader.Builder(context.applicationContext, nativeUnitId)
                        val appContext = activity.applicationContext
                        adLoaderBuilder.b(NativeLoadedCallback(nativeAdapter, appContext, activity))
                        adLoaderBuilder.c(AdmobNativeListener(context, nativeAdapter))

                        val optionsBuilder = NativeAdOptions.Builder()
                        optionsBuilder.c = false
                        optionsBuilder.a = false
                        // Only adChoicesPlacement comes from the adapter; the other native and
                        // video option values are fixed here.
                        optionsBuilder.e = nativeAdapter.adChoicesPlacement
                        optionsBuilder.b = 2

                        val videoOptionsBuilder = VideoOptions.Builder()
                        videoOptionsBuilder.a = true
                        optionsBuilder.d = VideoOptions(videoOptionsBuilder)

                        adLoaderBuilder.withNativeAdOptions(NativeAdOptions(optionsBuilder))

                        val adRequestBuilder = AdRequest.Builder()
                        // A plain AdRequest is used; if build or loadAd throws, the catch reports
                        // it like the banner path.
                        adLoaderBuilder.build().loadAd(AdRequest(adRequestBuilder))
                    } catch (th: Throwable) {
                        nativeAdapter.listener.onLoadFailed(
                            context,
                            AdLoadError(
                                TextJoiner.join(StringBuilder(), nativeAdapter.tag, ":load exception, please check log"),
                                2
                            )
                        )
                        CrashReporter.getInstance().recordException(th)
                    }
                } else {
                    // A null listener here means the not-initialized case is dropped silently.
                    val listener = extra as NativeAdapter.Listener?
                    if (listener != null) {
                        listener.onLoadFailed(
                            activity,
                            AdLoadError(
                                TextJoiner.join(StringBuilder(), nativeAdapter.tag, ":Admob has not been inited or is initing"),
                                2
                            )
                        )
                    }
                }
            }
            else -> {
                // Covers kind 3 and any unknown kind: the event is persisted through
                // recorder.reportStore under the metadata's sessionId, with flag as the last
                // argument.
                val recorder = target as EventRecorder
                Log.isLoggable("FirebaseCrashlytics", 3)
                val sessionId: String = (extra as EventMetadata).sessionId
                recorder.reportStore.persistEvent(data as CrashReport.Session.Event, sessionId, flag)
            }
        }
    }
}
