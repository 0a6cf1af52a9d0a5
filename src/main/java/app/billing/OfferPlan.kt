package app.billing

/**
 * A discounted offer of a plan: its base plan, the offer token for the purchase, the discounted
 * price and the regular price as shown.
 */
data class OfferPlan(
    val productBasePlanId: String?,
    val productOfferId: String,
    val formatPrice: String,
    val price: String,
    val currencySymbol: String,
) {
    val planName: String get() = formatPrice

    val planPrice: String get() = price
}
