package app.ads4

import adholder.InterstitialHolder
import adsdk.InterstitialAd
import app.analytics3.AnalyticsBridge
import analytics.EditorHelper
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.google.ads.ADRequestList
import app.ads2.AdConfigPrefs
import app.ads2.AppConfig2
import app.ads2.AppPrefs
import app.debug.DebugLog
import dialogs.AdLoadingDialog
import java.lang.ref.WeakReference
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ads.InterstitialAdState
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig
import app.pdf.util.PrefsReader

abstract class InterstitialAdManager {

    @JvmField
    var adHandle: InterstitialHolder? = null
    @JvmField
    var adState = InterstitialAdState.DEFAULT
    @JvmField
    var listener: AdEventListener? = null
    @JvmField
    var showTimeMillis: Long = 0
    @JvmField
    var loadTimeMillis: Long = 0
    @JvmField
    var adShowing = false
    @JvmField
    var dialogRef: WeakReference<AdLoadingDialog>? = null
    @JvmField
    var loadRequested = false
    @JvmField
    var placement: Int = 0

    abstract fun createRequest(activity: Activity): ADRequestList
    abstract fun requestAd(activity: Activity, listener: AdEventListener?)

    fun log(m: String) {
        val stringBuilder = StringBuilder()
        var tag = ""
        when (this) {
            is InterstitialAdLoader -> {
                tag = i_2.k("", "")
            }
            is SecondaryInterstitialLoader -> {
                tag = i_2.k("", "")
            }
            is SplashAdLoader -> {
                tag = i_2.k("", "")
            }
            is PrimaryInterstitialLoader -> {
                tag = i_2.k("", "")
            }
            is RegionalInterstitialLoader -> {
                tag = i_2.k("", "")
            }
        }
        stringBuilder.append(tag)
        stringBuilder.append(" ")
        stringBuilder.append(m)
        DebugLog.log(stringBuilder.toString())
    }

    fun loadAd(activity: Activity?) {
        if (isAdFresh(activity)) {
            log(i_2.k("", ""))
            reportLoadState(true)
            return
        }
        if (adShowing) {
            release(activity)
            adShowing = false
        }
        if (isLoadTimedOut(activity)) {
            release(activity)
        }
        if (adHandle != null) {
            log(i_2.k("", ""))
            return
        }
        if (activity == null) {
            reportLoadState(false)
            return
        }
        adState = InterstitialAdState.LOADING
        adHandle = InterstitialHolder()
        log(i_2.k("", "") + FlutterEncryptConfig.configName)
        adHandle!!.load(activity, createRequest(activity))
        loadTimeMillis = System.currentTimeMillis()
        loadRequested = false
    }

    fun reportLoadState(b: Boolean) {
        if (this is SplashAdLoader) {
            val channel = AnalyticsBridge.channel
            channel?.trackOnMainThread(i_2.k("", ""), b) { message: String ->
                DebugLog.log(
                    message
                )
            }
        }
    }

    val isShowing2: Boolean
        get() = adState == InterstitialAdState.SHOWING

    open val isLoading: Boolean
        get() = adState == InterstitialAdState.LOADING

    /** Whether a loaded ad waits to be shown. */
    fun isReady(): Boolean = adState == InterstitialAdState.SUCCESS

    fun isAdFresh(activity: Activity?): Boolean {
        adHandle?.let {
            if (it.ad?.isLoaded() ?: false) {
                if (showTimeMillis != 0L && activity != null) {
                    if (System.currentTimeMillis() - showTimeMillis > PrefsReader.getInt(
                            activity,
                            null,
                            i_2.k("", ""),
                            30
                        ) * 60 * 1000
                    ) {
                        log(i_2.k("", ""))
                        release(activity)
                        return false
                    }
                }
                return true
            }
        }
        return false
    }

    /** A loaded ad that is still fresh ([isAdFresh], under the name the screens call). */
    fun isAdReady(activity: Activity?): Boolean = isAdFresh(activity)

    /** This loader's ad was shown and no new load has replaced it yet. */
    fun hasCachedAd(): Boolean = adShowing

    fun isLoadTimedOut(activity: Activity?): Boolean {
        if (loadTimeMillis != 0L && activity != null) {
            if ((System.currentTimeMillis() - loadTimeMillis)
                > PrefsReader.getInt(
                    activity,
                    null,
                    i_2.k("", ""),
                    30
                ) * 60 * 1000
            ) {
                return true
            }
        }
        return false
    }

    fun release(activity: Activity?) {
        adHandle?.let {
            log(i_2.k("", ""))
            it.ad?.destroy(activity)
            it.adListener = null
            it.adCallback = null
            adHandle = null
        }
        loadRequested = false
    }

    fun showAd(activity: Activity, showCallback: InterstitialAd.ShowCallback) {
        val isAdFresh = isAdFresh(activity)
        if (isAdFresh) {
            adHandle?.let {
                adShowing = true
                adState = InterstitialAdState.SHOWING

                if (this !is SplashAdLoader) {
                    val timeTaken = (System.currentTimeMillis() - AppPrefs.appStartTime()) / 1000f

                    log(
                        i_2.k("", "")
                                + timeTaken
                                + i_2.k("", "")
                    )
                }

                val resultCallback = object : InterstitialAd.ShowCallback {
                    override fun onResult(success: Boolean) {

                        if (success) {
                            val manager = this@InterstitialAdManager
                            if (manager is InterstitialAdLoader || manager is SecondaryInterstitialLoader
                                || manager is PrimaryInterstitialLoader || manager is RegionalInterstitialLoader
                                || manager !is SplashAdLoader
                            ) {
                                AdLoadGate.prefsLazy.value
                                EditorHelper.putLong(
                                    "W2EadDZzUG9AXwF1XmxpYTVfHGkdZQ==",
                                    "iw7ii8Kx",
                                    AppPrefs.prefs.edit(),
                                    System.currentTimeMillis()
                                )
                            } else {
                                AdLoadGate.prefsLazy.value
                                EditorHelper.putLong(
                                    "OGFDdApzHGwAcw1fI2gadwtmQGwOXwZkGHQgbWU=",
                                    "TroRGItp",
                                    AppPrefs.prefs.edit(),
                                    System.currentTimeMillis()
                                )
                            }
                            log(i_2.k("", ""))
                        } else {
                            adShowing = false
                            adState = InterstitialAdState.DEFAULT
                            log(i_2.k("", ""))
                        }
                        showCallback.onResult(success)
                        if (this@InterstitialAdManager is SplashAdLoader) {
                            val channel = AnalyticsBridge.channel
                            channel?.trackTypeAsync(i_2.k("", ""), success) { message: String ->
                                DebugLog.log(
                                    message
                                )
                            }
                        }
                        dialogRef?.get()?.let { dialog ->
                            if (dialog.isShowing) {
                                dialog.dismiss()
                            }
                        }
                        showTimeMillis = 0
                    }
                }
                val ad = it.ad
                if (ad != null && ad.isLoaded()) {
                    ad.show(activity, resultCallback)
                } else {
                    resultCallback.onResult(false)
                }
            }
        } else {
            log(i_2.k("", ""))
            showCallback.onResult(false)
        }
    }

    /** Shows the loaded ad to [activity]; the result goes to the [listener] set at the time. */
    fun show(activity: Activity) {
        showAd(activity, object : InterstitialAd.ShowCallback {
            override fun onResult(success: Boolean) {
                listener?.onAdResult(success)
            }
        })
    }

    interface AdEventListener {
        fun onAdLoaded()

        fun onAdFailed()

        fun onAdOpened()

        fun onAdResult(b: Boolean)

        fun close()
    }

    class WeakAdEventListener(listener: AdEventListener) : AdEventListener {
        @JvmField
        val listenerRef: WeakReference<AdEventListener>

        init {
            this.listenerRef = WeakReference(listener)
        }

        override fun close() {
            val l = listenerRef.get()
            l?.close()
        }

        override fun onAdResult(b: Boolean) {
            val l = listenerRef.get()
            l?.onAdResult(b)
        }

        override fun onAdFailed() {
            val l = listenerRef.get()
            l?.onAdFailed()
        }

        override fun onAdOpened() {
            val l = listenerRef.get()
            l?.onAdOpened()
        }

        override fun onAdLoaded() {
            val l = listenerRef.get()
            l?.onAdLoaded()
        }
    }

    interface DialogCallback {
        fun onDialogReady(application: Dialog)
    }

    class DismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialogInterface: DialogInterface) {
        }
    }

    companion object {
        @JvmStatic
        fun showLoadingDialog(
            activity: BasePdfActivity,
            callback: DialogCallback
        ): AdLoadingDialog {
            val dialog = AdLoadingDialog(activity, R.style.Theme_LoadingDialog)
            dialog.window?.setStatusBarColor(
                ContextCompat.getColor(
                    activity,
                    R.color.loading_dialog_bg_color
                )
            )
            dialog.setOnDismissListener(
                DismissNoOpListener()
            )
            dialog.show()
            val timeOut = PrefsReader.getString(AdConfigPrefs.loadingDialogDelayKey, "").let {
                if (!TextUtils.isEmpty(it) && TextUtils.isDigitsOnly(it)) {
                    try {
                        it.toLong()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppConfig2.longDelayMs.toLong()
                    }
                } else AppConfig2.longDelayMs.toLong()
            }
            Handler(Looper.getMainLooper()).postDelayed(
                DeferredCallback(callback, dialog),
                timeOut
            )
            return dialog
        }
    }

    fun showWithDialog(activity: Activity, callback: DialogCallback) {
        val needShowDialog = when (placement) {
            0 -> {
                val expected = i_2.k("", "")
                PrefsReader.getString(AdConfigPrefs.firstPlacementDialogKey, i_2.k("", "")).let {
                    TextUtils.equals(expected, if (TextUtils.isEmpty(it)) i_2.k("", "") else it)
                }
            }
            1 -> {
                val expected = i_2.k("", "")
                PrefsReader.getString(AdConfigPrefs.secondPlacementDialogKey, i_2.k("", "")).let {
                    TextUtils.equals(expected, if (TextUtils.isEmpty(it)) i_2.k("", "") else it)
                }
            }
            2 -> {
                val expected = i_2.k("", "")
                PrefsReader.getString(AdConfigPrefs.thirdPlacementDialogKey, i_2.k("", "")).let {
                    TextUtils.equals(expected, if (TextUtils.isEmpty(it)) i_2.k("", "") else it)
                }
            }
            3 -> {
                val expected = i_2.k("", "")
                PrefsReader.getString(AdConfigPrefs.fourthPlacementDialogKey, i_2.k("", "")).let {
                    TextUtils.equals(expected, if (TextUtils.isEmpty(it)) i_2.k("", "") else it)
                }
            }
            4 -> {
                AdConfigPrefs.isLoadingDialogEnabled(activity)
            }
            else -> false
        }

        var showDelay = AppConfig2.shortDelayMs

        val adLoadResult = AdLoadingDialog(activity, R.style.Theme_LoadingDialog)
        dialogRef = WeakReference(adLoadResult)
        if (needShowDialog) {
            adLoadResult.setOnDismissListener(
                DismissListener()
            )
            adLoadResult.show()

            PrefsReader.getString(AdConfigPrefs.shortLoadingDelayKey, "").let {
                if (!TextUtils.isEmpty(it) && TextUtils.isDigitsOnly(it)) {
                    try {
                        showDelay = it.toLong()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        val startTime = System.currentTimeMillis()

        Handler(Looper.getMainLooper()).postDelayed({
            val timeTaken = System.currentTimeMillis() - startTime
            log(i_2.k("", "") + timeTaken)
            callback.onDialogReady(adLoadResult)
        }, if (needShowDialog) showDelay else 0L)
    }
}
