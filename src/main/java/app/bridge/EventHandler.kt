package app.bridge

import app.ads2.IntentUtils
import javax.inject.Provider
import app.preview.listeners.PreviewTabListener
import app.ui.ConfirmDialog2
import activityresult.ActivityResultData
import adloader.AdRequests
import billing.BillingLogger
import billing.ConsumeCallback
import binding.HostBinding
import boundary.BoundaryCasts
import crashshield.CrashShieldHandler
import inject.ProviderHolder
import permission.PermissionCallback
import pgrender.SlideRenderer
import thumbnail.LoadListener
import thumbnail.ThumbnailFiles
import thumbnail.ThumbnailLoader
import thumbnail.ThumbnailRequester
import webviewcompat.WebViewFactoryAdapter

import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.os.RemoteException
import android.os.ResultReceiver
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.Room

import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.e_2
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.appevents.h_2.a_2.a
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.assetpacks.G_2
import com.google.android.play.core.assetpacks.X0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.MissingFormatArgumentException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import kotlin.Result

import lib.zj.office.pg.control.PGPrintMode
import lib.zj.office.pg.control.Presentation
import lib.zj.office.wp.control.Word
import lib.zj.pdfeditor.PDFReaderView

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONArray
import org.json.JSONException

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.FocusChangeListener
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.pdfview.PDFFillFormEditorMode
import pdf.pdfreader.viewer.editor.free.pdfview.PreviewEditFun
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathDataBase

/**
 * One handler serving many callback roles: `kind` picks the role and decides what type `target`
 * must hold. Each method casts `target` to the type its role needs, so calling a method meant for
 * another kind throws ClassCastException.
 */
class EventHandler(@JvmField var target: Any?, @JvmField val kind: Int) : CustomEventBannerListener, WebViewFactoryAdapter,
    activityresult.ResultCallback, InstallReferrerStateListener, OnSuccessListener<Any?>, Provider<Any?>, HostBinding,
    events.ResultCallback, ThumbnailRequester, PermissionCallback {

    /**
     * The target comes from initialTarget: AtomicInteger(0) for 5, the shared sign-path database
     * for 16, null for 1, and an empty HashMap for any other kind.
     */
    constructor(kind: Int) : this(initialTarget(kind), kind)

    constructor(client: InstallReferrerClient, unused: a) : this(client, 7)

    /**
     * Only the constraint layout is kept, and the text view, image view and animation are not
     * stored.
     */
    constructor(textView: TextView, imageView: AppCompatImageView, constraintLayout: ConstraintLayout, animationView: LottieAnimationView) : this(constraintLayout, 11)

    /**
     * The bundle is copied, so later changes to the caller's bundle do not affect lookups.
     */
    constructor(bundle: Bundle) : this(Bundle(bundle), 4)

    override fun getHostView(): android.view.View? {
        // Only kind 10 expects a TextView. Every other kind must hold a ConstraintLayout.
        return when (kind) {
            10 -> target as TextView
            else -> target as ConstraintLayout
        }
    }

    override fun get(): Any? {
        return X0_2.a(((target as ProviderHolder).provider as X0_2).a)
    }

    override fun load(
        position: Int, width: Int, height: Int,
        callback: ImageView, onLoadListener: LoadListener, isExternal: Boolean
    ) {
        // Kind 13 serves OfficeAIReaderActivity, and any other kind is cast to
        // OfficeReaderActivity. The two branches differ only in the cache-service cast and the
        // last FocusChangeListener argument (0 or 1).
        if (kind == 13) {
            val startTime = target as OfficeAIReaderActivity
            val hostView = startTime.controller?.getView()
            var thumbnailBitmap: Bitmap? = null
            // A finishing or destroyed activity, or one with no document view, gets no thumbnail,
            // and onLoadListener is not called.
            if (startTime.isFinishing || startTime.isDestroyed || hostView == null) {
                kotlin.collections.i_2.k("LGgYbTpuOWls", "KsXjd0I6")
                return
            }
            try {
                // Rendering happens only when no temp path is set or no cached file exists for
                // this position. A cached hit posts nothing here.
                if (TextUtils.isEmpty(startTime.tempPath) || !ThumbnailFiles.thumbnailExists(position, startTime.tempPath)) {
                    if (hostView is Word) {
                        // pageToBitmap takes a 1-based page number while position is 0-based, so
                        // position 0 renders page 1.
                        thumbnailBitmap = hostView.pageToBitmap(position + 1)
                    } else if (hostView is Presentation) {
                        val pgPrintMode: PGPrintMode = hostView.printMode
                        val slide = pgPrintMode.model.getSlide(position)
                        if (slide != null) {
                            SlideRenderer.getInstance()
                            thumbnailBitmap = SlideRenderer.drawSlide(pgPrintMode.model, pgPrintMode.control, slide, 0.3f, true)
                        }
                    }
                    // After cancellation the rendered bitmap is neither saved nor posted. A null
                    // bitmap (no slide, or a view that is neither Word nor Presentation) also
                    // produces no callback.
                    if (!startTime.thumbnailLoader.cancelled.get()) {
                        if (thumbnailBitmap != null) {
                            // A failed save is only printed, and the bitmap is still delivered.
                            try {
                                ThumbnailFiles.saveBitmap(startTime.tempPath, thumbnailBitmap, position)
                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                            }
                            // Delivery goes through the activity's handler, so the view update
                            // runs on that handler's thread.
                            startTime.handler.post(FocusChangeListener(callback, position, thumbnailBitmap, onLoadListener, isExternal, 0))
                        }
                    }
                }
            } catch (e: Exception) {
                // Any other exception, including one from rendering, is reported here instead of
                // propagating.
                onLoadListener.onError(e)
            }
        } else {
            val startTime = target as OfficeReaderActivity
            val hostView = startTime.documentControl?.view
            var thumbnailBitmap: Bitmap? = null
            if (startTime.isFinishing || startTime.isDestroyed || hostView == null) {
                kotlin.collections.i_2.k("IGhFbTduDWls", "Q6zmgzgZ")
                return
            }
            try {
                if (TextUtils.isEmpty(startTime.tempPath) || !ThumbnailFiles.thumbnailExists(position, startTime.tempPath)) {
                    if (hostView is Word) {
                        thumbnailBitmap = hostView.pageToBitmap(position + 1)
                    } else if (hostView is Presentation) {
                        val pgPrintMode: PGPrintMode = hostView.printMode
                        val slide = pgPrintMode.model.getSlide(position)
                        if (slide != null) {
                            SlideRenderer.getInstance()
                            thumbnailBitmap = SlideRenderer.drawSlide(pgPrintMode.model, pgPrintMode.control, slide, 0.3f, true)
                        }
                    }
                    if (!startTime.cacheService.cancelled.get()) {
                        if (thumbnailBitmap != null) {
                            try {
                                ThumbnailFiles.saveBitmap(startTime.tempPath, thumbnailBitmap, position)
                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                            }
                            startTime.handler.post(FocusChangeListener(callback, position, thumbnailBitmap, onLoadListener, isExternal, 1))
                        }
                    }
                }
            } catch (e: Exception) {
                onLoadListener.onError(e)
            }
        }
    }

    /**
     * Puts the preview into signature-only editing before showing the sign page. When readerView
     * is null, only the activity state changes.
     */
    override fun onSignRequested(data: Any?) {
        val boolData = data as Boolean?
        val handler = target as PreviewTabListener
        handler.activity.editMode = 6
        handler.activity.fillFormMode = PDFFillFormEditorMode.SIGNATURE
        val readerView: PDFReaderView? = handler.activity.readerView
        readerView?.setOnlySignMode(true)
        val previewActivity = handler.activity
        ReaderPreviewActivity.prepareSignEditing(previewActivity)
        previewActivity.selectEditFun(PreviewEditFun.Sign, false)
        ReaderPreviewActivity.trackEvent(
            kotlin.collections.i_2.k("O28fZQdlPGl0", "j0yrF9YK"),
            kotlin.collections.i_2.k("O28fZQdmMWwYXyBpE24=", "N8XhoGCa")
        )
        previewActivity.showSignPage()
    }

    override fun onSignCancelled() {
        // no-op
    }

    override fun onInstallReferrerServiceDisconnected() {
        // no-op
    }

    /**
     * Files whose name is in `list` are kept. Of the rest, a file is also kept when G_2.b(f, true)
     * equals the value from b.a(), and every other file goes to G_2.h. `list` must hold names,
     * because f.name is compared to its entries.
     */
    override fun onSuccess(files: Any?) {
        val list = files as List<Any?>
        val payloadHolder = target as G_2
        val fileName = payloadHolder.b.a()
        val currentVersion = payloadHolder.f() as ArrayList<File>
        for (f in currentVersion) {
            if (!list.contains(f.name)) {
                if (G_2.b(f, true) != fileName) {
                    G_2.h(f)
                }
            }
        }
    }

    /**
     * Every throwable is printed and recorded. Failures while reporting are caught, so this method
     * never throws.
     */
    fun reportError(e: Throwable) {
        try {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            if ((target as AdRequests?) != null) {
                kotlin.collections.i_2.k("NWR8b2c=", "P8mgjotG")
                e.toString()
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Before Android 11, as judged by IntentUtils, the dialog is left showing.
     */
    override fun dismissDialog() {
        if (IntentUtils.isAndroid11OrLater()) {
            val dialog = target as ConfirmDialog2
            dialog.dismiss()
        }
    }

    /**
     * Completes the waiter at most once. getAndSet(true) lets only the first success resume the
     * continuation, and a later success finds true already set and does nothing. Only a value of 0
     * in `a` counts as success.
     */
    fun onConsumeResult(result: e_2?, message: String?) {
        val callback = target as ConsumeCallback
        if (result != null && result.a == 0) {
            BillingLogger.log(callback.tag, "consume OK")
            val waiter = callback.waiter
            val consumed = waiter.state as AtomicReference<Boolean>
            val value = true
            if (!consumed.getAndSet(value)) {
                val continuation = waiter.continuation as kotlinx.coroutines.j_2<Boolean>
                if (continuation.a()) {
                    continuation.resumeWith(Result.success(value))
                }
            }
        } else {
            // With a value of 7, for example, the message is "consume error:7 # " followed by the
            // name BillingLogger gives for 7.
            val errorMsg: String = if (result == null) {
                "consume error:billingResult == null"
            } else {
                "consume error:" + result.a + " # " + BillingLogger.responseCodeName(result.a)
            }
            BillingLogger.log(callback.tag, errorMsg)
            callback.waiter.fail(errorMsg)
        }
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryCasts.castTo(StaticsBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).getStatics())
    }

    /**
     * The response code and result extras go to the stored receiver when there is one, and the
     * activity always finishes. A log entry is written unless resultCode is -1 (RESULT_OK) and the
     * response code is 0.
     */
    override fun handleOfferResult(data: Any?) {
        val result = data as ActivityResultData
        val activity = target as ProxyBillingActivityV2
        val responseCode = zzc.zzi(result.data, "ProxyBillingActivityV2").a
        val stub: ResultReceiver? = activity.f
        if (stub != null) {
            stub.send(responseCode, result.data?.extras)
        }
        if (result.resultCode != -1 || responseCode != 0) {
            zzc.zzo("ProxyBillingActivityV2", "External offer dialog finished with resultCode: ${result.resultCode} and billing's responseCode: $responseCode")
        }
        activity.finish()
    }

    override fun supportedFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        return BoundaryCasts.castTo(WebViewProviderBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).createWebView(webView))
    }

    fun logMessage(message: String?) {
        try {
            if (!TextUtils.isEmpty(message)) {
                FirebaseCrashlytics.getInstance().log(message!!)
                if ((target as AdRequests?) != null && message != null) {
                    kotlin.collections.i_2.k("KWR4b2c=", "3ZH47yfV")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a copy that keeps only "from" and keys starting with "google.c.a.". For example,
     * {from, google.c.a.e, gcm.n.title} becomes {from, google.c.a.e}. Removing from the copy while
     * iterating the original keeps the iterated key set unchanged.
     */
    fun filterBundle(): Bundle {
        val bundle = target as Bundle
        val result = Bundle(bundle)
        for (key in bundle.keySet()) {
            if (key.startsWith("google.c.a.") || key == "from") {
                // keep
            } else {
                result.remove(key)
            }
        }
        return result
    }

    fun getBoolean(key: String): Boolean {
        val value = getPayloadValue(key)
        // True for "1" or any casing of "true". A missing key gives false, because
        // parseBoolean(null) is false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * A literal value under `key` wins. Otherwise key + "_loc_key" names a string resource,
     * formatted with the JSON array under key + "_loc_args".
     */
    fun getLocalizedMessage(resources: Resources, packageName: String, key: String): String? {
        val value = getPayloadValue(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val nameWithPrefix = getPayloadValue("$key" + "_loc_key")
        if (TextUtils.isEmpty(nameWithPrefix)) {
            return null
        }
        val resId = resources.getIdentifier(nameWithPrefix, "string", packageName)
        // An unknown resource name gives null.
        if (resId == 0) {
            stripGcmPrefix("${key}_loc_key")
            return null
        }
        val jsonArray = getJsonArray("${key}_loc_args")
        var args: Array<String?>? = null
        if (jsonArray != null) {
            val count = jsonArray.length()
            args = arrayOfNulls(count)
            for (i in 0 until count) {
                args[i] = jsonArray.optString(i)
            }
        }
        // Without an args array, the resource is returned unformatted.
        if (args == null) {
            return resources.getString(resId)
        }
        try {
            return resources.getString(resId, *args)
        } catch (e: MissingFormatArgumentException) {
            stripGcmPrefix(key)
            java.util.Arrays.toString(args)
            return null
        }
    }

    /**
     * An empty or missing value, or one that is not an integer, gives null instead of throwing.
     */
    fun getInteger(key: String): Int? {
        val value = getPayloadValue(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                stripGcmPrefix(key)
                return null
            }
        }
        return null
    }

    /**
     * An empty or missing value, or invalid JSON, gives null instead of throwing.
     */
    fun getJsonArray(key: String): JSONArray? {
        val value = getPayloadValue(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                stripGcmPrefix(key)
                return null
            }
        }
        return null
    }

    /**
     * A "gcm.n." key falls back to its "gcm.notification." form only when the short key is absent
     * and the long one is present. For example, with only "gcm.notification.title" stored,
     * "gcm.n.title" reads that entry. A key missing in both forms yields null.
     */
    fun getPayloadValue(key: String): String? {
        val bundle = target as Bundle
        var lookupKey = key
        val containsKey = bundle.containsKey(key)
        if (!containsKey && key.startsWith("gcm.n.")) {
            lookupKey = if (key.startsWith("gcm.n.")) {
                key.replace("gcm.n.", "gcm.notification.")
            } else {
                key
            }
            if (bundle.containsKey(lookupKey)) {
                // keep lookupKey
            } else {
                lookupKey = key
            }
        }
        return bundle.getString(lookupKey)
    }

    /**
     * Response 0 stores the referrer and marks it updated. Response 2 only marks it updated. Other
     * codes leave the flag untouched.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        val client = target as InstallReferrerClient
        try {
            if (responseCode == 0) {
                val referrer: ReferrerDetails = try {
                    client.installReferrer
                } catch (e: RemoteException) {
                    // A RemoteException returns before the updated flag is written.
                    return
                }
                val referrerUrl: String? = referrer.installReferrer
                // The referrer is saved only when the p_2.F check passes for "fb" or "facebook".
                if (referrerUrl != null && (kotlin.text.p_2.F(referrerUrl, "fb", false) || kotlin.text.p_2.F(referrerUrl, "facebook", false))) {
                    val executor: ScheduledThreadPoolExecutor = com.facebook.appevents.h_2.c
                    val context = com.facebook.d_2.a()
                    val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    prefs.edit().putString("install_referrer", referrerUrl).apply()
                }
                // The referrer is marked updated whether or not the string was saved.
                val context = com.facebook.d_2.a()
                val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                prefs.edit().putBoolean("is_referrer_updated", true).apply()
            } else if (responseCode == 2) {
                val context = com.facebook.d_2.a()
                val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                prefs.edit().putBoolean("is_referrer_updated", true).apply()
            }

            // Errors while closing are swallowed, so they never reach handleCrash.
            try {
                client.endConnection()
            } catch (e: Exception) {
                // ignore
            }
        } catch (e: Throwable) {
            // Any throwable goes to FacebookSafeRunner instead of reaching the referrer client.
            CrashShieldHandler.handleThrowable(this, e)
        }
    }

    companion object {
        @JvmField
        var sIdleInstance: EventHandler? = null

        @JvmStatic
        fun obtainIdle(): EventHandler? {
            // Creates one kind-1 instance with a null target on first use and returns it
            // afterwards.
            if (sIdleInstance == null) {
                sIdleInstance = EventHandler(1)
            }
            return sIdleInstance
        }

        @JvmField
        var sDatabaseInstance: EventHandler? = null

        @JvmStatic
        fun obtainDatabase(): EventHandler? {
            // Creates one kind-16 instance on first use, whose target is the sign-path database.
            if (sDatabaseInstance == null) {
                sDatabaseInstance = EventHandler(16)
            }
            return sDatabaseInstance
        }

        @JvmStatic
        fun isNotificationSilent(bundle: Bundle): Boolean {
            // Silent when either "gcm.n.e" or "gcm.notification.e" equals "1".
            return "1" == bundle.getString("gcm.n.e") ||
                    "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        // The stripped key is computed but not used.
        @JvmStatic
        fun stripGcmPrefix(key: String) {
            if (key.startsWith("gcm.n.")) {
                key.substring(6)
            }
        }

        private fun initialTarget(kind: Int): Any? {
            when (kind) {
                5 -> return AtomicInteger(0)
                16 -> {
                    val context = ReaderPdfApplication.getAppContext()
                    // Reuses SignPathDataBase.instance when set. Otherwise it builds one with the
                    // application context and stores it, so later calls share a single database.
                    var db = SignPathDataBase.instance
                    if (db == null) {
                        db = Room.databaseBuilder(
                            context.applicationContext,
                            SignPathDataBase::class.java,
                            SignPathDataBase.DATABASE_NAME
                        ).build()
                        SignPathDataBase.instance = db
                    }
                    return db
                }
                1 -> return null
                else -> {
                    val hashMap = HashMap<String, String>()
                    HashMap<Any?, Any?>()
                    return hashMap
                }
            }
        }
    }
}
