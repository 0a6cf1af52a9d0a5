/*
 * A single Runnable that carries three untyped values and picks one of five actions by kind,
 * casting target, argument and extra to the types each action needs. Kind 0 passes an input format
 * to reportInputFormat on the player's r member. Kind 1 opens a PDF and posts either a loaded task
 * or a failure task to the holder's main handler. Kind 2 builds a Proxy listener and a query
 * through InAppPurchaseUtils.d, guarded by CrashShieldHandler. Kind 3 hands two strings to v6_2.f,
 * and any other kind reports a failed preview on an activity. A caller that pairs a kind with the
 * wrong value types gets a ClassCastException at run time.
 */
package app.tasks

import android.os.Handler

import androidx.media3.common.l
import androidx.media3.exoplayer.D_2
import androidx.media3.exoplayer.h_2

import app.ads2.PdfLoadCallback
import app.ads2.PdfLoadedTask
import app.ads2.PdfReaderHolder
import app.ads2.ToastHelper
import app.callbacks2.PostTextRunnable
import crashshield.CrashShieldHandler

import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.appevents.iap.e_2
import com.inmobi.media.v6_2

import java.lang.reflect.Proxy

import lib.zj.pdfeditor.ReaderPDFCore

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity

class ActionTask(val kind: Int,
    val target: Any,
    val argument: Any,
    val extra: Any
) : Runnable {
    override fun run() {
        val d = extra
        val b1 = target
        val c1 = argument
        when (kind) {
            0 -> {
                val format = c1 as l
                val renderersFactory = d as h_2

                val wrapper = b1 as AiUploader
                val player: D_2 = wrapper.listener.`this$0`

                player.r.reportInputFormat(format, renderersFactory)
            }
            1 -> {
                val loadCallback = d as PdfLoadCallback
                val password = c1 as String
                val holder = b1 as PdfReaderHolder
                // Any Exception while opening the document or counting pages posts
                // PostTextRunnable kind 6 instead of the loaded task; Errors are not caught here.
                try {
                    val readerCore = ReaderPDFCore(holder.context, password)
                    holder.core = readerCore
                    val pageCount = readerCore.countPages()
                    val newCore = holder.core
                    // holder.core is read back after the assignment, and PdfLoadedTask is posted
                    // only if it is non-null at that point. Otherwise neither task is posted.
                    if (newCore != null) {
                        (holder.mainHandler.value as Handler).post(PdfLoadedTask(holder,loadCallback,newCore,password,pageCount))
                    }
                } catch (e: Exception) {
                    (holder.mainHandler.value as Handler).post(PostTextRunnable(6,holder,loadCallback))
                }
            }
            2 -> {
                val callback = d as Runnable
                val productType = c1 as InAppPurchaseUtils.IAPProductType

                val wrapper = b1 as e_2
                // Returns without doing anything while CrashShieldHandler flags the e_2 class.
                if (CrashShieldHandler.isObjectCrashing(e_2::class.java)) return
                try {
                    val listenerClass = wrapper.o
                    // Proxy that receives the query result and forwards it with the product type and callback
                    val listener = Proxy.newProxyInstance(
                        listenerClass.classLoader,
                        arrayOf(listenerClass),
                        wrapper.b(arrayOf<Any?>(productType, callback))
                    )
                    val clientClass = wrapper.b
                    val queryMethod = wrapper.q
                    var client: Any? = null
                    // If the wrapper is flagged, or reading client throws, client stays null and
                    // the query below still runs with that null client.
                    if (!CrashShieldHandler.isObjectCrashing(wrapper)) {
                        try {
                            client = wrapper.a
                        } catch (ex: Throwable) {
                            CrashShieldHandler.handleThrowable(wrapper, ex)
                            client = null
                        }
                    }
                    val paramsClass = wrapper.k
                    var queryParams: Any? = null
                    // queryParams comes from three chained d calls, each feeding its result into
                    // the next. A throw at any step is handed to CrashShieldHandler and leaves
                    // queryParams null instead of aborting the query.
                    if (!CrashShieldHandler.isObjectCrashing(wrapper)) {
                        try {
                            val builder =
                                InAppPurchaseUtils.d(wrapper.i, wrapper.r, null)
                            val builders =
                                InAppPurchaseUtils.d(paramsClass, wrapper.t, builder, productType.type)
                            queryParams =
                                InAppPurchaseUtils.d(paramsClass, wrapper.s, builders)
                        } catch (ex: Throwable) {
                            CrashShieldHandler.handleThrowable(wrapper, ex)
                        }
                    }
                    // Runs even when client or queryParams is null. Any throw here, or while
                    // building the proxy, is reported against the e_2 class rather than
                    // propagated.
                    InAppPurchaseUtils.d(clientClass, queryMethod, client, queryParams, listener)
                } catch (ex: Throwable) {
                    CrashShieldHandler.handleThrowable(e_2::class.java, ex)
                }
            }
            3 -> {
                // Both argument and extra must be Strings for this kind.
                val c = c1 as String
                val d0 = d as String
                v6_2.f(b1 as v6_2, c, d0)
            }
            else -> {
                // Reached by every kind other than 0 to 3, negatives included, and extra must be
                // an Exception. The entity is delivered and the loading dialog closed before the
                // error toast is shown and the stack trace is printed.
                val entity = c1 as PdfPreviewEntity
                val activity = b1 as BaseOperatePDFActivity
                activity.onEntityReady(entity)
                activity.dismissLoadingDialog()
                ToastHelper.showToastAtOffset(activity, activity.getString(R.string.something_wrong), true, null, -1)
                (d as Exception).printStackTrace()
            }
        }
    }
}
