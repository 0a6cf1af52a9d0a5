/*
 * A Runnable that reports a purchase through AnalyticsLogger.logSubscribe using the application
 * context; run throws NullPointerException when sku or token is null.
 */
package app.analytics2

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

class SubscribeTask(private val sku: String?, private val orderId: String, private val token: String?, private val price: Double) :
    Runnable {
    override fun run() {
        val context = ReaderPdfApplication.appContext()
        AnalyticsLogger.logSubscribe(context, sku!!, orderId, token!!, price)
    }
}
