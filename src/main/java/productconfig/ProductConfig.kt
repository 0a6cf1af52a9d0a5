package productconfig

import app.billing.ProductDetail

/** The plans that one paywall offers. */
data class ProductConfig(val products: List<ProductDetail>)

/** The plan that the user picked on a paywall. */
data class ProductSelection(val productId: String)

@JvmField
val emptyProductConfig = ProductConfig(emptyList())
