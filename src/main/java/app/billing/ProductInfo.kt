package app.billing

import kotlin.collections.i_2

data class ProductInfo(val productId: String, val discount: String, val plans: List<ProductDetail>) {
  init {
    i_2.k("", "")
    i_2.k("", "")
    i_2.k("", "")
  }
}
