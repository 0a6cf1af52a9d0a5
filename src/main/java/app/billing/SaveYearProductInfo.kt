package app.billing

import kotlin.collections.i_2

data class SaveYearProductInfo(val productId: String, val plan: OfferPlan) {
  init {
    i_2.k("", "")
    i_2.k("", "")
  }
}
