/*
 * Sends analytics events. logEvent passes a bundle to PdfUtils.logAnalyticsEvent and prints any
 * Exception instead of throwing it. logSubscribe builds one bundle for a purchase, reports it with
 * the price through h_2, then adds to the same bundle and forwards it to logEvent.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import app.util.PdfUtils
import com.facebook.appevents.h_2
import kotlin.collections.i_2

object AnalyticsLogger {
    fun logEvent(context: Context, bundle: Bundle, str: String) {
        try {
            PdfUtils.logAnalyticsEvent(context, str, bundle, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logSubscribe(
        context: Context?,
        orderId: String,
        productId: String,
        currency: String,
        price: Double
    ) {
        // A null context logs nothing at all.
        if (context == null) {
            return
        }
        val bundle = Bundle()
        bundle.putString(i_2.k("", ""), productId)
        bundle.putString(i_2.k("", ""), currency)
        h_2(context, null).e(i_2.k("", ""), price, bundle)
        bundle.putString(i_2.k("", ""), price.toString())
        bundle.putString(i_2.k("", ""), currency)
        logEvent(context, bundle, i_2.k("", ""))
    }
}
