package pdf.pdfreader.viewer.editor.free.billing

/** A purchase as the billing layer reports it. */
data class PurchaseInfo(val productId: String, val purchaseToken: String, val orderId: String)

/** The time a purchase covers, in milliseconds since the epoch. */
data class TimeWindow(val startTime: Long, val endTime: Long)
