/*
 * Connects one stored target object to callbacks from billing, the install referrer, asset-pack
 * file cleanup, the WebView provider factory, PDF signing and notification payload reading. The
 * target's runtime type must match the role picked at construction. Payload reading is layered:
 * getPayloadValue finds a key in the stored Bundle, and getBoolean, getInteger, getJsonArray and
 * getLocalizedMessage parse the string it returns. The install-referrer path records the result in
 * shared preferences and ends the client connection, with failures routed to CrashShieldHandler. A
 * consume result resumes a waiting continuation at most once, guarded by an atomic flag.
 */
package app.bridge

import app.ads2.IntentUtils
import javax.inject.Provider
import app.preview.listeners.PreviewTabListener
import app.ui.ConfirmDialog2
import activityresult.ActivityResultData
import billing.BillingLogger
import billing.ConsumeCallback
import binding.HostBinding
import boundary.BoundaryCasts
import crashshield.CrashShieldHandler
import inject.ProviderHolder
import permission.PermissionCallback
import webviewcompat.WebViewFactoryAdapter

import android.content.res.Resources
import android.os.Bundle
import android.os.RemoteException
import android.os.ResultReceiver
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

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

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.MissingFormatArgumentException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import kotlin.Result

import lib.zj.pdfeditor.PDFReaderView

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONArray
import org.json.JSONException

import pdf.pdfreader.viewer.editor.free.pdfview.PDFFillFormEditorMode
import pdf.pdfreader.viewer.editor.free.pdfview.PreviewEditFun
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity

/**
 * One handler serving many callback roles: `kind` picks the role and decides what type `target`
 * must hold. Each method casts `target` to the type its role needs, so calling a method meant for
 * another kind throws ClassCastException. The started roles stand with their callers: the office
 * readers' thumbnails (13, 14) in OfficeAIReaderActivity and OfficeReaderActivity, the scan text
 * row (10) as TextItemBinding, the crash log (1) as CrashLogger, the sign-path database (16) as
 * SignDbManager; kind 11 is EmptyStateBottomViewBinding.
 */
class EventHandler(@JvmField var target: Any?, @JvmField val kind: Int) : CustomEventBannerListener, WebViewFactoryAdapter,
    activityresult.ResultCallback, InstallReferrerStateListener, OnSuccessListener<Any?>, Provider<Any?>, HostBinding,
    events.ResultCallback, PermissionCallback {

    /**
     * The target comes from initialTarget: AtomicInteger(0) for 5, null for 1, and an empty HashMap
     * for any other kind.
     */
    constructor(kind: Int) : this(initialTarget(kind), kind)

    /**
     * The second argument is ignored; kind 7 selects the install-referrer role that
     * onInstallReferrerSetupFinished casts to InstallReferrerClient.
     */
    constructor(client: InstallReferrerClient, unused: a) : this(client, 7)

    /**
     * Only the ConstraintLayout is kept, and getHostView returns it for kind 11 through its else
     * branch.
     */
    constructor(textView: TextView, imageView: AppCompatImageView, constraintLayout: ConstraintLayout, animationView: LottieAnimationView) : this(constraintLayout, 11)

    /**
     * Copying the Bundle means keys the caller adds or removes later do not change what the
     * payload getters see.
     */
    constructor(bundle: Bundle) : this(Bundle(bundle), 4)

    /**
     * Kind 10 needs a TextView target; every other kind falls to the ConstraintLayout cast, which
     * throws if the target is anything else.
     */
    override fun getHostView(): android.view.View? {
        return when (kind) {
            10 -> target as TextView
            else -> target as ConstraintLayout
        }
    }

    override fun get(): Any? {
        return X0_2.a(((target as ProviderHolder).provider as X0_2).a)
    }

    override fun onSignRequested(data: Any?) {
        val boolData = data as Boolean?
        val handler = target as PreviewTabListener
        // Edit mode and fill-form mode are assigned first, so prepareSignEditing, selectEditFun
        // and showSignPage all run with them already set.
        handler.activity.editMode = 6
        handler.activity.fillFormMode = PDFFillFormEditorMode.SIGNATURE
        val readerView: PDFReaderView? = handler.activity.readerView
        // If the reader view is still null, only-sign mode is skipped while the remaining setup
        // steps still run.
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
     * Deletes each file from f() whose name is absent from the success list, sparing any file
     * whose G_2.b(f, true) equals the name from b.a(). Example: list ["x"], files x, y and z with
     * G_2.b(z, true) matching gives a deletion of y only.
     */
    override fun onSuccess(files: Any?) {
        val list = files as List<Any?>
        val payloadHolder = target as G_2
        val fileName = payloadHolder.b.a()
        val currentVersion = payloadHolder.f() as ArrayList<File>
        for (f in currentVersion) {
            // The list holds names, so each File is matched by f.name rather than by the File
            // itself.
            if (!list.contains(f.name)) {
                if (G_2.b(f, true) != fileName) {
                    G_2.h(f)
                }
            }
        }
    }

    /**
     * Before Android 11 the dialog is left open by this callback.
     */
    override fun dismissDialog() {
        if (IntentUtils.isAndroid11OrLater()) {
            val dialog = target as ConfirmDialog2
            dialog.dismiss()
        }
    }

    fun onConsumeResult(result: e_2?, message: String?) {
        val callback = target as ConsumeCallback
        // A non-null result whose field a is 0 counts as success; a null result or any other code
        // goes to the failure branch.
        if (result != null && result.a == 0) {
            BillingLogger.log(callback.tag, "consume OK")
            val waiter = callback.waiter
            val consumed = waiter.state as AtomicReference<Boolean>
            val value = true
            // getAndSet flips the flag atomically, so only the first successful callback can
            // resume the continuation; a repeat finds true and does nothing.
            if (!consumed.getAndSet(value)) {
                val continuation = waiter.continuation as kotlinx.coroutines.j_2<Boolean>
                if (continuation.a()) {
                    continuation.resumeWith(Result.success(value))
                }
            }
        } else {
            // A null result has no code to print, so it gets its own text; otherwise the message
            // carries the code and its name, e.g. "consume error:7 # " followed by the name.
            val errorMsg: String = if (result == null) {
                "consume error:billingResult == null"
            } else {
                "consume error:" + result.a + " # " + BillingLogger.responseCodeName(result.a)
            }
            BillingLogger.log(callback.tag, errorMsg)
            // The waiter is failed with the same text that was logged.
            callback.waiter.fail(errorMsg)
        }
    }

    /**
     * getStatics, supportedFeatures and createWebView all forward to a
     * WebViewProviderFactoryBoundaryInterface target; two of them pass the returned object through
     * BoundaryCasts.castTo, while the features array is returned as is.
     */
    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryCasts.castTo(StaticsBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).getStatics())
    }

    override fun handleOfferResult(data: Any?) {
        val result = data as ActivityResultData
        val activity = target as ProxyBillingActivityV2
        // The billing response code is read from the returned intent through zzc.zzi, separately
        // from the activity resultCode.
        val responseCode = zzc.zzi(result.data, "ProxyBillingActivityV2").a
        val stub: ResultReceiver? = activity.f
        // With no ResultReceiver stored nothing is sent, but the activity still finishes below.
        if (stub != null) {
            stub.send(responseCode, result.data?.extras)
        }
        // Logged when the activity result is not RESULT_OK (-1) or the billing code is not 0.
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

    /**
     * Keeps only keys starting with "google.c.a." plus "from". Example: {from, google.c.a.c_id,
     * gcm.n.title} becomes {from, google.c.a.c_id}. Removals hit the copy while the loop walks the
     * original key set, so the set being iterated is never modified.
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
        // "1" or any casing of "true" gives true; a missing key gives null, which parseBoolean
        // treats as false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Resolution order: a literal value for the key, then a string resource named by key_loc_key,
     * formatted with the key_loc_args JSON array when present.
     */
    fun getLocalizedMessage(resources: Resources, packageName: String, key: String): String? {
        val value = getPayloadValue(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        // Example: key "gcm.n.title" looks up "gcm.n.title_loc_key", which getPayloadValue may
        // resolve to "gcm.notification.title_loc_key".
        val nameWithPrefix = getPayloadValue("$key" + "_loc_key")
        if (TextUtils.isEmpty(nameWithPrefix)) {
            return null
        }
        val resId = resources.getIdentifier(nameWithPrefix, "string", packageName)
        // getIdentifier returns 0 when no string resource of that name exists in the package.
        if (resId == 0) {
            stripGcmPrefix("${key}_loc_key")
            return null
        }
        // A missing or malformed args value makes getJsonArray return null, so the resource is
        // returned unformatted.
        val jsonArray = getJsonArray("${key}_loc_args")
        var args: Array<String?>? = null
        if (jsonArray != null) {
            val count = jsonArray.length()
            args = arrayOfNulls(count)
            for (i in 0 until count) {
                args[i] = jsonArray.optString(i)
            }
        }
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
     * A missing or empty value gives null, as does a non-number such as "12a".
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
     * Same pattern as getInteger: empty gives null, and text that is not a JSON array gives null
     * instead of throwing.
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

    fun getPayloadValue(key: String): String? {
        val bundle = target as Bundle
        var lookupKey = key
        val containsKey = bundle.containsKey(key)
        // The exact key always wins; only a missing key beginning with "gcm.n." tries the
        // "gcm.notification." form, and that form is used only if the bundle holds it. Example: a
        // bundle holding only "gcm.notification.body" answers getPayloadValue("gcm.n.body").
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
        // getString yields null for a missing key or a non-String value.
        return bundle.getString(lookupKey)
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        val client = target as InstallReferrerClient
        // Any Throwable from the body goes to CrashShieldHandler.handleThrowable rather than
        // propagating to the referrer client.
        try {
            // In the install referrer library, 0 is OK and 2 is feature-not-supported; both mark
            // the referrer as updated, while other codes leave that flag unset.
            if (responseCode == 0) {
                val referrer: ReferrerDetails = try {
                    client.installReferrer
                } catch (e: RemoteException) {
                    try {
                        client.endConnection()
                    } catch (ignored: Exception) {
                        // ignore
                    }
                    return
                }
                val referrerUrl: String? = referrer.installReferrer
                // The referrer string is saved only when p_2.F accepts it against "fb" or
                // "facebook"; the updated flag below is set either way.
                if (referrerUrl != null && (kotlin.text.p_2.F(referrerUrl, "fb", false) || kotlin.text.p_2.F(referrerUrl, "facebook", false))) {
                    val executor: ScheduledThreadPoolExecutor = com.facebook.appevents.h_2.c
                    val context = com.facebook.d_2.a()
                    val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    prefs.edit().putString("install_referrer", referrerUrl).apply()
                }
                val context = com.facebook.d_2.a()
                val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                prefs.edit().putBoolean("is_referrer_updated", true).apply()
            } else if (responseCode == 2) {
                val context = com.facebook.d_2.a()
                val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                prefs.edit().putBoolean("is_referrer_updated", true).apply()
            }

            // Reached for every response code that did not return early, so the connection ends
            // after each handled outcome; errors while ending are ignored.
            try {
                client.endConnection()
            } catch (e: Exception) {
                // ignore
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(this, e)
        }
    }

    companion object {
        @JvmStatic
        fun isNotificationSilent(bundle: Bundle): Boolean {
            // The "1" flag is accepted under either the short "gcm.n.e" key or its
            // "gcm.notification." form.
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
