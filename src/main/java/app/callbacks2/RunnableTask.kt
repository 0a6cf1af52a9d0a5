/*
 * Runs one of three jobs picked by kind. It replaces a text editor's selection rects, forwards a
 * Pair and two values to a nested object, or queries in-app purchase product details through a
 * reflective proxy. Arguments are untyped and cast inside run, so callers must supply the types
 * the chosen kind expects.
 */
package app.callbacks2

import android.graphics.RectF
import android.util.Pair
import com.facebook.appevents.iap.InAppPurchaseUtils
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Collections
import lib.zj.pdfeditor.text.editor.TextEditorController

class RunnableTask(
    private val kind: Int, private val arg1: Any?, private val arg2: Any?,
    private val arg3: Any?, private val arg4: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val editor = arg1 as TextEditorController
                val list = editor.selectRects
                // The list is cleared and refilled in place, then sorted with RectComparator(0),
                // so selectRects holds only the new rects in that comparator's order.
                list.clear()
                list.addAll(listOf(*arg2 as Array<RectF>))
                Collections.sort<RectF>(list, RectComparator(0))
                // A null start or end rect leaves the matching rect and handle untouched. A given
                // rect replaces the stored one and clears its handle rect.
                val f = arg3 as RectF?
                if (f != null) {
                    editor.startRect.set(f)
                    editor.startHandleRect.setEmpty()
                }
                val f2 = arg4 as RectF?
                if (f2 != null) {
                    editor.endRect.set(f2)
                    editor.endHandleRect.setEmpty()
                }
                // Bounds are recomputed before invalidate so the redraw uses the new selection.
                editor.updateSelectBounds()
                editor.pageView.invalidate()
                editor.updateImageBounds()
            }
            1 -> {
                val h = (arg1 as androidx.media3.exoplayer.V_2.a_2).`this$0`.h
                val initTrack = arg2 as Pair<*, *>
                h.o(initTrack.first as Int,
                    initTrack.second as androidx.media3.exoplayer.source.h_2.b?,
                    arg3 as J0.l?,
                    arg4 as J0.m?
                )
            }
            else -> {
                val wrapper = arg1 as com.facebook.appevents.iap.e_2
                val stateData = arg2 as Runnable
                val mode = arg3 as InAppPurchaseUtils.IAPProductType
                val inPurchaseDetailsList = arg4 as ArrayList<String?>?

                if (n4.a_2.b(com.facebook.appevents.iap.e_2::class.java)) return
                try {
                    val invocationHandler = wrapper.n
                    val listener = Proxy.newProxyInstance(
                        invocationHandler.getClassLoader(), arrayOf<Class<*>>(
                            invocationHandler
                        ), wrapper.b(arrayOf<Any>(stateData))
                    )
                    val skuDetailsParams =
                        wrapper.e(mode, inPurchaseDetailsList)

                    // The query runs only when parameters could be built; otherwise nothing is
                    // sent. Any Throwable in this block goes to the outer catch.
                    if (skuDetailsParams != null) {
                        val clientClass = wrapper.b
                        val queryMethod = wrapper.v
                        // billingClient stays null if the guard above is true or if reading the
                        // field throws.
                        var billingClient: Any? = null
                        if (!n4.a_2.b(wrapper)) {
                            try {
                                billingClient = wrapper.a
                            } catch (e: Throwable) {
                                n4.a_2.a(wrapper, e)
                            }
                        }
                        InAppPurchaseUtils.d(
                            clientClass,
                            queryMethod,
                            billingClient,
                            skuDetailsParams,
                            listener
                        )
                    }
                } catch (e: Throwable) {
                    n4.a_2.a(com.facebook.appevents.iap.e_2::class.java, e)
                }
            }
        }
    }
}
