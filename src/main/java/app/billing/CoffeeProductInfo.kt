package app.billing

data class CoffeeProductInfo(val coffeePrice: String) {
  init {
    i_2.k("", "")
  }
}
