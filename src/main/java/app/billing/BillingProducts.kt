package app.billing

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType

object BillingProducts {

  init {
    i_2.k("", "")
    i_2.k("", "")
    i_2.k("", "")
  }

  val standardProduct: ProductInfo = ProductInfo(
    i_2.k("", ""),
    i_2.k("", ""),
    listOf(*arrayOf(
      ProductDetail(SubscriptionType.MONTH, "",
        i_2.k("", ""), i_2.k("", ""), 0L, 9990000L),
      ProductDetail(SubscriptionType.YEAR, "",
        i_2.k("", ""), i_2.k("", ""), 51990000L, 9990000L)
    )))

  val premiumProduct: ProductInfo = ProductInfo(
    i_2.k("", ""),
    i_2.k("", ""),
    listOf(*arrayOf(
      ProductDetail(SubscriptionType.MONTH, "",
        i_2.k("", ""), i_2.k("", ""), 0L, 19990000L),
      ProductDetail(SubscriptionType.YEAR, "",
        i_2.k("", ""), i_2.k("", ""), 51990000L, 19990000L)
    )))

  val trialProduct: ProductInfo = ProductInfo(
    i_2.k("", ""),
    i_2.k("", ""),
    listOf(*arrayOf(
      ProductDetail(SubscriptionType.YEAR, "",
        i_2.k("", ""), i_2.k("", ""), 51990000L, 0L),
      ProductDetail(SubscriptionType.YEAR_TRIAL_3D, "",
        i_2.k("", ""), i_2.k("", ""), 51990000L, 0L)
    )))

  val coffeeProduct: CoffeeProductInfo =
    CoffeeProductInfo(i_2.k("", ""), )

  @JvmField val saveYearProduct: SaveYearProductInfo = SaveYearProductInfo(
    i_2.k("", ""),
    OfferPlan(i_2.k("", ""), "", i_2.k("", ""),
      i_2.k("", ""), ""
    )
  )
}
