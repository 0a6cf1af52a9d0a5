package app.billing

import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType

/**
 * One plan of a product: its id (the offer token for the purchase), the shown price, and the
 * yearly and monthly prices in micros.
 */
data class ProductDetail(
    val offerType: SubscriptionType,
    val productId: String,
    val price: String,
    val currencySymbol: String,
    val yearPrice: Long,
    val monthPrice: Long,
) {
    val type: SubscriptionType get() = offerType

    val planId: String get() = productId

    val priceMicros: Long get() = yearPrice
}
