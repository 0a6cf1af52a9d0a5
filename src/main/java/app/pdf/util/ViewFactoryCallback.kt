/*
 * Packs several unrelated callbacks, factories and a view binding into one class whose methods
 * cast owner and target to the types each role needs, with kind read only by get. Three billing
 * callbacks share an AtomicReference flag with a CancellableContinuation, so the first to arrive,
 * whether error, cancel or loaded list, resumes the continuation and the rest are ignored. inflate
 * builds the binding that getView returns. get and provide construct new objects from injected
 * providers on each call, and the failure and completion listeners clear fetch or registry state.
 */
package app.pdf.util

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.ads2.InstanceProvider
import app.billing.PurchaseErrorListener
import app.ui.ViewBinding
import assets.AssetProvider
import assets.LazyAssetProvider
import views.ViewLookup
import clocks.TickSource
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.internal.measurement.zzda
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzjo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.assetpacks.F0_2
import com.google.android.play.core.assetpacks.G0_2
import com.google.android.play.core.assetpacks.G_2
import com.google.firebase.sessions.SessionDatastoreImpl
import factory.Factory
import factory.InstanceFactory
import java.util.concurrent.atomic.AtomicReference
import kotlin.collections.i_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.billing.BillingHelper
import javax.inject.Provider
import registry.TaskRegistry
import runtime.RuntimeProvider
import timing.UptimeSource
import transport.EventStore
import transport.StoreProviders
import transport.TransportUploader
import transport.WorkScheduler

// One class serving several unrelated callbacks; kind selects the behaviour.
class ViewFactoryCallback : OnFailureListener, RuntimeProvider, AssetProvider, Factory, OnPaidEventListener,
    ViewBinding, zzjo, OnCompleteListener<Any?>, PurchaseErrorListener {

    /**
     * Constructors set it to 9, 10 or a caller's value; get builds a TransportUploader for 1 and a
     * SessionDatastoreImpl for any other value.
     */
    val kind: Int
    val owner: Any?
    val target: Any?

    constructor(kind: Int, owner: Any?, target: Any?) {
        this.kind = kind
        this.owner = owner
        this.target = target
    }

    constructor(target: Any?, kind: Int, owner: Any?, flag: Boolean) {
        this.kind = kind
        this.target = target
        this.owner = owner
    }

    /**
     * Kind 9 stores two strings, with accountId in target and id in owner.
     */
    constructor(accountId: String, id: String) {
        this.kind = 9
        this.target = accountId
        this.owner = id
    }

    /**
     * Kind 10: the flag starts FALSE and is set by whichever billing callback runs first.
     */
    constructor(continuation: CancellableContinuation<Any?>) {
        this.kind = 10
        this.owner = continuation
        this.target = AtomicReference(java.lang.Boolean.FALSE)
    }

    companion object {
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): ViewFactoryCallback {
            val inflate: View = layoutInflater.inflate(R.layout.cxprodmgr_data_view_factory, viewGroup, false)
            val textView = ViewLookup.findChildViewById(R.id.preview_button, inflate) as TextView?
            if (textView == null) {
                val resourceName = inflate.getResources().getResourceName(R.id.preview_button)
                throw NullPointerException(i_2.k("", "").plus(resourceName))
            }
            return ViewFactoryCallback(inflate as FrameLayout, 5, textView, false)
        }
    }

    /**
     * Calls target's provider before owner's, then combines the two results into a new F0_2; the
     * casts throw if either result has another type.
     */
    override fun provide(): Any {
        val first = (target as LazyAssetProvider).provide()
        val second = (owner as LazyAssetProvider).provide()
        return F0_2(first as G_2, second as G0_2)
    }

    /**
     * Forwards the event to target. A RemoteException is caught and handed to the measurement's
     * logger when owner's a is non-null; otherwise it is dropped, and in neither case is it
     * rethrown.
     */
    override fun b(bundle: Bundle?, str: String?, str2: String?, j: Long) {
        try {
            (target as zzda).zze(str, str2, bundle, j)
        } catch (e_2: RemoteException) {
            val measurement = (owner as AppMeasurementDynamiteService).a
            if (measurement != null) {
                val zzj = measurement.f
                zzib.k(zzj)
                zzj.j.b(e_2, "Event interceptor threw exception")
            }
        }
    }

    override fun getView(): View {
        return target as FrameLayout
    }

    /**
     * First billing callback wins through getAndSet; this one resumes with code 1003, and
     * onPurchaseCancel uses 1004.
     */
    override fun onPurchaseError(message: String) {
        @Suppress("UNCHECKED_CAST")
        if (!(target as AtomicReference<Boolean>).getAndSet(java.lang.Boolean.TRUE)) {
            @Suppress("UNCHECKED_CAST")
            BillingHelper.resumeWithError(
                (owner as CancellableContinuation<Any?>),
                message,
                1003
            )
        }
    }

    /**
     * Every call constructs a new instance. Kind 1 combines fresh tick and uptime sources, the
     * shared event store, target's scheduler and owner's provider; other kinds pair target's
     * CoroutineContext with the DataStore from owner's provider.
     */
    override fun get(): Any? {
        when (kind) {
            1 -> {
                val tickSource = TickSource(3)
                val uptimeSource = UptimeSource(1)
                val store = StoreProviders.Holder.INSTANCE.get()
                val scheduler = (target as InstanceProvider).get()
                return TransportUploader(
                    tickSource,
                    uptimeSource,
                    store as EventStore,
                    scheduler as WorkScheduler,
                    owner as Provider<*>
                )
            }
            else -> {
                val context = (target as InstanceFactory).instance as CoroutineContext
                @Suppress("UNCHECKED_CAST")
                val dataStore = (owner as Provider<*>).get() as DataStore<Preferences>
                return SessionDatastoreImpl(context, dataStore)
            }
        }
    }

    fun onPurchaseCancel(message: String) {
        @Suppress("UNCHECKED_CAST")
        if (!(target as AtomicReference<Boolean>).getAndSet(java.lang.Boolean.TRUE)) {
            @Suppress("UNCHECKED_CAST")
            BillingHelper.resumeWithError(
                (owner as CancellableContinuation<Any?>),
                message,
                1004
            )
        }
    }

    /**
     * Sets the shared flag even when the continuation is no longer active, so any later error or
     * cancel is ignored as well; a null list is delivered as an empty list.
     */
    fun onPurchasesLoaded(list: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        if (!(target as AtomicReference<Boolean>).getAndSet(java.lang.Boolean.TRUE)) {
            @Suppress("UNCHECKED_CAST")
            val cancellableContinuation = owner as CancellableContinuation<Any?>
            if (cancellableContinuation.isActive) {
                cancellableContinuation.resumeWith(Result.success(list ?: emptyList<Any?>()))
            }
        }
    }

    /**
     * responseInfo is read only when it is non-null. The value is reported with the ad-unit id,
     * the placement and the fixed label AdmobInterstitial, using target as the Context.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val ad = owner as com.obrobex.admob.e_2
        val adUnitId = ad.i
        val responseId = if (ad.b.responseInfo != null) ad.b.responseInfo.a() else ""
        val placement = ad.g
        com.obrobex.admob.a_2.d(target as Context, adValue, adUnitId, responseId, "AdmobInterstitial", placement)
    }

    /**
     * Removes the source under registry.lock, so the removal cannot interleave with other code
     * that holds the same lock while using pendingSources.
     */
    override fun onComplete(task: Task<Any?>) {
        val registry = target as TaskRegistry
        val source = owner as TaskCompletionSource<*>
        synchronized(registry.lock) {
            registry.pendingSources.remove(source)
            return
        }
    }

    /**
     * Reports false to the optional callback and then clears isFetching. Unlike the success path
     * in MultiCallback, it leaves lastFetchTime unchanged.
     */
    override fun onFailure(exc: Exception) {
        val callback = target as ReaderPdfApplication.FetchCallback?
        if (callback != null) {
            callback.onResult(false)
        }
        (owner as ConfigFetcher).isFetching = false
    }
}
