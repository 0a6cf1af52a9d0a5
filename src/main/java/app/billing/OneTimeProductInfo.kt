package app.billing

import kotlin.collections.i_2

data class OneTimeProductInfo(
  val productId: String,
  val formattedPrice: String,
  val priceCurrencyCode: String,
  val priceAmountMicros: Long,
) {
  init {
    i_2.k("", "")
    i_2.k("", "")
    i_2.k("", "")
  }
}
