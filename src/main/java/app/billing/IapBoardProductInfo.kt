package app.billing

import kotlin.collections.i_2

data class IapBoardProductInfo(val productId: String, val basePlanId: String, val offerId: String) {
  init {
    i_2.k("", "")
    i_2.k("", "")
    i_2.k("", "")
  }
}
