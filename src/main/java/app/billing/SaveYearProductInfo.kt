package app.billing

import kotlin.collections.i_2

data class SaveYearProductInfo(val productId: String, val plan: ViewFinder) {
  init {
    i_2.k("", "")
    i_2.k("", "")
  }
}
