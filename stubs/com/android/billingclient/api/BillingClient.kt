// Stand-in for Google Play Billing (com.android.billingclient:billing): there is no store here.
// It connects, lists a small catalog of subscriptions with prices, and answers unpaid: the user
// owns nothing, a purchase flow ends as cancelled, and restore finds nothing. Only a test's own
// call (addTestPurchase) gives the store a purchase to report.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingResult(val responseCode: Int, val debugMessage: String = "")

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>)
}

class Purchase(
    val products: List<String>,
    val purchaseToken: String,
    val orderId: String,
    val purchaseState: Int,
    val isAcknowledged: Boolean,
) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class ProductDetails(
    val productId: String,
    val productType: String,
    val title: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    class SubscriptionOfferDetails(
        val basePlanId: String,
        val offerId: String?,
        val offerTags: List<String>,
        val offerToken: String,
        val pricingPhases: PricingPhases,
    )

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val billingPeriod: String,
    )

    /** The price of a one-time product (the catalog here sells none). */
    class OneTimePurchaseOfferDetails(val formattedPrice: String, val priceAmountMicros: Long, val priceCurrencyCode: String)
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
    }

    object ProductType {
        const val SUBS = "subs"
        const val INAPP = "inapp"
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(): Builder = this

        fun build(): BillingClient = BillingClient(checkNotNull(listener))
    }

    var isReady = false
        private set

    private val main = Handler(Looper.getMainLooper())

    fun startConnection(stateListener: BillingClientStateListener) {
        isReady = true
        main.post { stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        isReady = false
    }

    /** The catalog: each asked product, as a subscription with a monthly and a yearly plan. */
    fun queryProductDetailsAsync(type: String, productIds: List<String>, listener: ProductDetailsResponseListener) {
        val details = productIds.distinct().map { id -> catalogProduct(id, type) }
        main.post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), details) }
    }

    /** What the user owns: nothing, unless a test added a purchase. */
    fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) {
        val owned = testPurchases.toList()
        main.post { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), owned) }
    }

    /** There is no store screen: the flow ends as cancelled unless a test added a purchase. */
    fun launchBillingFlow(activity: Activity, offerToken: String): BillingResult {
        val bought = testPurchases.toList()
        main.post {
            if (bought.isEmpty()) {
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
            } else {
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), bought)
            }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(purchaseToken: String, listener: (BillingResult) -> Unit) {
        main.post { listener(BillingResult(BillingResponseCode.OK)) }
    }

    companion object {
        private val testPurchases = mutableListOf<Purchase>()

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)

        /** For tests only: the store reports this product as bought. */
        @JvmStatic
        fun addTestPurchase(productId: String) {
            testPurchases.add(Purchase(listOf(productId), "test-token-$productId", "test-order-$productId", Purchase.PurchaseState.PURCHASED, false))
        }

        @JvmStatic
        fun clearTestPurchases() = testPurchases.clear()

        private fun phase(micros: Long, period: String) =
            ProductDetails.PricingPhase(String.format(java.util.Locale.US, "$%.2f", micros / 1_000_000.0), micros, "USD", period)

        private fun catalogProduct(id: String, type: String): ProductDetails {
            // The plans carry the store's empty base-plan and offer names, like the program's own
            // product names; the monthly plan is listed first.
            val monthly = ProductDetails.SubscriptionOfferDetails("", null, listOf(""), "$id:monthly",
                ProductDetails.PricingPhases(listOf(phase(9_990_000L, "P1M"))))
            val yearly = ProductDetails.SubscriptionOfferDetails("", "", listOf(""), "$id:yearly",
                ProductDetails.PricingPhases(listOf(phase(0L, "P7D"), phase(51_990_000L, "P1Y"))))
            return ProductDetails(id, type, "Premium", listOf(monthly, yearly))
        }
    }
}
