/*
 * Implements five unrelated callback interfaces in one class. Each call goes to a different target
 * by casting owner and arg to the types that call needs. A pairing that does not match the invoked
 * method fails with ClassCastException at the cast.
 */
package app.callback2

import android.content.Context
import app.admob.ViewFinder
import app.download.FileDownloader
import events.FileSelectedEvent
import app.sync.LockGuard
import com.android.billingclient.api.e_2
import com.android.billingclient.api.h_2
import com.facebook.appevents.ml.ModelManager
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.inmobi.media.pb_2
import com.inmobi.media.ub_2
import com.obrobex.admob.PaidEventReporter
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.ui.act.RecentAddedActivity
import java.io.File

/**
 * Shared callback whose meaning depends on which interface method is invoked;
 * [owner] and [arg] are cast to the types that method expects.
 */
class CallbackAdapter(
    @JvmField val owner: Any,
    @JvmField val arg: Any
) : LockGuard.Block, FileDownloader.Callback, h_2, BasePdfActivity.CompletionCallback, OnPaidEventListener {

    /**
     * Records each map entry as dropped events, using the key string and the Int value widened to
     * a long count. For example, an entry "a" to 3 records 3 under reason INVALID_PAYLOD. An empty
     * map records nothing, and the result is null in every case.
     */
    override fun call(): Any? {
        (owner as SchedulerCore).let { core ->
            for ((key, value) in arg as HashMap<*, *>) {
                val count = (value as Int).toLong()
                core.metricsStore.recordDroppedEvent(count, LogEventDropped.Reason.INVALID_PAYLOD, key as String)
            }
        }
        return null
    }

    override fun b(billingResult: e_2, purchases: List<*>) {
        // Passes both stored objects, the billing result and the purchases to the static ub_2.b.
        ub_2.b(owner as ub_2, arg as pb_2, billingResult, purchases)
    }

    /**
     * Passes the stored event to the activity, with false as the second argument.
     */
    override fun onComplete() {
        (owner as RecentAddedActivity).let { activity ->
            activity.handleFileSelected(arg as FileSelectedEvent, false)
        }
    }

    override fun onFileReady(file: File) {
        (owner as ModelManager.a_2).let { handler ->
            handler.g = arg as com.facebook.appevents.ml.a_2
            handler.f = file
            // Both fields are set before h runs, so h sees the new values; if h is null the fields
            // are still set and nothing runs.
            handler.h?.run()
        }
    }

    /**
     * Here the roles are reversed: arg is the ViewFinder and owner is the Context.
     */
    override fun onPaidEvent(adValue: AdValue) {
        (arg as ViewFinder).let { finder ->
            val adUnitId = finder.adUnitId
            val nativeAd = finder.nativeAd
            val responseInfo: ResponseInfo? = nativeAd?.responseInfo
            // responseId is null when there is no native ad or no response info.
            val responseId = responseInfo?.a()
            val adIconText = finder.adIconText
            PaidEventReporter.report(owner as Context, adValue, adUnitId, responseId, finder.adSource, adIconText)
        }
    }
}
