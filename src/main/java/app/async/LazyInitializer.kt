/*
 * Acts as a zero-argument factory keyed by index. invoke returns the value for that slot, such as
 * a main-thread Handler, an empty collection, a MutableStateFlow, a single-thread executor, a
 * mutex, a TTS player, a fragment or a task. Several slots return only Unit. Most branches build a
 * new object on each call, so a caller that needs one shared instance must keep the first result.
 * Slot 7 has side effects, and any index without its own branch yields a list holding one empty
 * string.
 */
package app.async

import functions.ActionCallback
import folder.FolderCache
import app.ads2.CpuUsageMonitor
import app.feedback.FeedbackMailer
import app.billing.BillingProducts
import app.sync.MutexFactory
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.base.extension.HarmonyVersionCode
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner.MovePlanner
import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper
import pdf.pdfreader.viewer.editor.free.tts.MultiTTSPlayer
import pdf.pdfreader.viewer.editor.free.ui.frag.DocumentListFragment
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask

/**
 * The index is fixed at construction, so each instance always takes the same branch.
 */
class LazyInitializer(val index: Int) : ActionCallback<Any?> {

    override fun invoke(): Any? {
        val index = index
        when (index) {
            0 -> {
                return Unit


            }
            1 -> {
                return Unit


            }
            2 -> {
                run {
                    // A Handler on the main looper runs posted work on the UI thread whatever
                    // thread calls invoke; slots 12 and 23 build the same thing.
                    val mainLooper = Looper.getMainLooper()
                    val handler = Handler(mainLooper)
                    return handler
                }

            }
            3 -> {
                run {
                    val key = kotlin.collections.i_2.k("XncFcysuU3VebAMuQmxXdDdvGm1edjVyOGlebg==", "Vf6ZH177")
                    // NOT_HARMONY's value is returned unless the lookup below produces a non-empty
                    // String.
                    var def = HarmonyVersionCode.NOT_HARMONY.value
                    // Reflective lookup; keeps NOT_HARMONY when the result is empty or the call fails
                    try {
                        val className = kotlin.collections.i_2.k("NW5UcjppCC4Oc0tTKXMBZTlQR28SZRV0J2Vz", "bEgcNW8V")
                        val cls = Class.forName(className)
                        val methodName = kotlin.collections.i_2.k("P2V0", "uxmP0kOF")
                        // The method is looked up with a single String parameter and invoked with
                        // cls as the receiver. A null result fails the String cast, and that
                        // Throwable is caught like a missing class or method.
                        val gx = cls.getDeclaredMethod(methodName, String::class.java)
                        val result = gx.invoke(cls, key)
                        if (!TextUtils.isEmpty(result as String)) {
                            def = result
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    return def
                }

            }
            4 -> {
                run {
                    // Returns the application context held by ReaderPdfApplication rather than a
                    // new object.
                    val app = ReaderPdfApplication.getAppContext()
                    return app
                }

            }
            5 -> {
                return LinkedHashSet<Any>()


            }
            6 -> {
                return Unit


            }
            7 -> {
                run {
                    // The folder cache is cleared before the move planner's shared cancel flag is
                    // raised; the flag stays set after this returns.
                    FolderCache.clearCache()
                    MovePlanner.isCancelled.set(true)
                    return Unit
                }

            }
            8 -> {
                return ArrayList<Any>()


            }
            9 -> {
                // Starts with an empty list; slot 11 starts at 0 and slot 10 at false.
                return MutableStateFlow(emptyList<Any>())
            }
            10 -> {
                return AtomicBoolean(false)
            }
            11 -> {
                return MutableStateFlow(0)


            }
            12 -> {
                run {
                    val mainLooper = Looper.getMainLooper()
                    val handler = Handler(mainLooper)
                    return handler
                }

            }
            13 -> {
                return Unit


            }
            14 -> {
                // Slots 14 and 15 seed their flows with the standard and trial products
                // respectively.
                return MutableStateFlow(BillingProducts.standardProduct)


            }
            15 -> {
                return MutableStateFlow(BillingProducts.trialProduct)


            }
            16 -> {
                return Unit


            }
            17 -> {
                run {
                    // Builds an empty map from String keys to PermissionInfo values.
                    val map2 = HashMap<String, android.content.pm.PermissionInfo>()
                    return map2
                }

            }
            18 -> {
                return ArrayList<Any>()


            }
            19 -> {
                return CpuUsageMonitor()


            }
            20 -> {
                val stateFlow = PdfTTSHelper.stateFlow
                val context = ReaderPdfApplication.getAppContext()
                val helper = PdfTTSHelper
                run {
                    // The player is built from the application context, the helper's shared state
                    // flow and the helper object itself.
                    val multi = MultiTTSPlayer(context, stateFlow, helper)
                    return multi
                }
            }
            21 -> {
                // Each call creates a new single-thread pool, and nothing here shuts it down.
                return Executors.newFixedThreadPool(1)


            }
            22 -> {
                return MutexFactory.createMutex()


            }
            23 -> {
                run {
                    val mainLooper = Looper.getMainLooper()
                    val handler = Handler(mainLooper)
                    return handler
                }

            }
            24 -> {
                return FeedbackMailer()


            }
            25 -> {
                return DocumentListFragment()


            }
            26 -> {
                return OperateExecuteTask()


            }
            27 -> {
                return Unit


            }
            28 -> {
                return Unit


            }

            else -> {
                // This fallback is a one-element list containing an empty string, not an empty
                // list.
                return listOf(*arrayOf(""))
            }
        }
    }
}
