package app.billing

import kotlin.collections.i_2

data class CoffeeProductInfo(val coffeePrice: String) {
  init {
    i_2.k("", "")
  }
}
