package pdf.pdfreader.viewer.editor.free.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import app.billing.BillingProducts
import app.billing.IapBoardProductInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.billing.util.BillingProductMapper
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

/**
 * The billing layer: connects to the store, loads the plans and their prices into the billing
 * config, runs a purchase, and sets premium only from a purchase that the store reports.
 */
object BillingRepository {
    private const val TAG = "BillingRepository"
    private const val CONNECT_TIMEOUT_MS = 5000L

    /** 1 is the release server environment; other values log the server exchanges. */
    @JvmField var environment = 1

    @JvmField var lastFetchTime = 0L

    val billingConfig: BillingConfigImpl get() = BillingConfigImpl

    /** The store is connected and billing can be offered. */
    val billingAvailable = MutableStateFlow(false)

    /** The store's product of each plan, by the plan's id (its offer token). */
    val productDetails = LinkedHashMap<String, ProductDetails?>()

    private val iapBoardProductMap = LinkedHashMap<String, IapBoardProductInfo>()

    private var client: BillingClient? = null

    private var pendingPurchase: CompletableDeferred<Boolean>? = null

    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun start() = initialize(ReaderPdfApplication.getAppContext())

    @JvmStatic
    fun initialize(context: Context) {
        if (client != null) return
        val billingClient = BillingClient.newBuilder(context.applicationContext)
            .setListener(::onPurchasesUpdated)
            .enablePendingPurchases()
            .build()
        client = billingClient
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                val ok = result.responseCode == BillingClient.BillingResponseCode.OK
                billingAvailable.value = ok
                if (ok) refresh()
            }

            override fun onBillingServiceDisconnected() {
                billingAvailable.value = false
                client = null
            }
        })
    }

    /** Loads the plans and the purchases again. */
    @JvmStatic
    fun refresh() {
        queryProducts {}
        refreshPurchases()
    }

    suspend fun awaitConnection(): Boolean {
        if (client == null) start()
        return withTimeoutOrNull(CONNECT_TIMEOUT_MS) { billingAvailable.first { it } } ?: false
    }

    suspend fun refreshProducts() {
        if (!awaitConnection()) return
        suspendCancellableCoroutine { continuation -> queryProducts { continuation.resume(Unit) } }
    }

    private fun queryProducts(done: () -> Unit) {
        val billingClient = client ?: return done()
        val ids = listOf(
            BillingProducts.standardProduct.productId,
            BillingProducts.premiumProduct.productId,
            BillingProducts.trialProduct.productId,
            BillingProducts.saveYearProduct.productId,
        ).distinct()
        billingClient.queryProductDetailsAsync(BillingClient.ProductType.SUBS, ids) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) onProducts(ArrayList(details))
            done()
        }
    }

    private fun onProducts(details: ArrayList<ProductDetails>) {
        iapBoardProductMap.clear()
        BillingProductMapper.parseSubscriptionProduct(details, iapBoardProductMap)?.let { info ->
            BillingConfigImpl.defaultProductInfoFlow.value = info
            BillingConfigImpl.regionalProductInfoFlow.value = info
        }
        BillingProductMapper.parseOneTimeProduct(details, iapBoardProductMap)?.let { BillingConfigImpl.coffeeProductFlow.value = it }
        BillingProductMapper.parseMonthlyAndYearlyOffer(details, iapBoardProductMap)
        productDetails.clear()
        for ((token, board) in iapBoardProductMap) {
            productDetails[token] = details.firstOrNull { it.productId == board.productId }
        }
        BillingConfigImpl.productsLoadedFlow.value = true
    }

    /** Asks the store what the user owns, and sets premium from that alone. */
    @JvmStatic
    fun refreshPurchases() {
        queryPurchases {}
    }

    suspend fun syncPurchases() {
        if (!awaitConnection()) return
        suspendCancellableCoroutine { continuation -> queryPurchases { continuation.resume(Unit) } }
    }

    suspend fun fetchSubscribeInfo(force: Boolean) {
        if (force || !BillingConfigImpl.restoreFinishedFlow.value) syncPurchases()
    }

    suspend fun checkSubscribeInfo() = fetchSubscribeInfo(false)

    private fun queryPurchases(done: () -> Unit) {
        val billingClient = client ?: return done()
        billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                val owned = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                owned.forEach(::recordPurchase)
                BillingConfigImpl.setPurchased(owned.isNotEmpty())
                BillingConfigImpl.restoreFinishedFlow.value = true
            }
            done()
        }
    }

    /** What the store reports as bought of one product type; no purchase while unpaid. */
    suspend fun queryPurchaseState(productType: String): PurchaseState {
        val none = PurchaseState(productType)
        if (!awaitConnection()) return none
        val billingClient = client ?: return none
        return suspendCancellableCoroutine { continuation ->
            billingClient.queryPurchasesAsync(productType) { result, purchases ->
                val owned = purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                continuation.resume(
                    if (result.responseCode != BillingClient.BillingResponseCode.OK || owned == null) none
                    else PurchaseState(productType, owned.products.firstOrNull().orEmpty(), owned)
                )
            }
        }
    }

    /** Runs the store's purchase flow for a plan; true when the store reports the plan bought. */
    suspend fun launchPurchase(activity: Activity, planId: String): Boolean {
        if (!awaitConnection()) return false
        val billingClient = client ?: return false
        if (productDetails[planId] == null) return false
        val result = CompletableDeferred<Boolean>()
        pendingPurchase = result
        val launch = billingClient.launchBillingFlow(activity, planId)
        if (launch.responseCode != BillingClient.BillingResponseCode.OK) {
            pendingPurchase = null
            return false
        }
        return result.await()
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val bought = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        val success = result.responseCode == BillingClient.BillingResponseCode.OK && bought.isNotEmpty()
        if (success) {
            bought.forEach(::recordPurchase)
            BillingConfigImpl.setPurchased(true)
        }
        BillingConfigImpl.purchasePendingFlow.value = false
        pendingPurchase?.complete(success)
        pendingPurchase = null
    }

    private fun recordPurchase(purchase: Purchase) {
        BillingConfigImpl.purchaseToken = purchase.purchaseToken
        BillingConfigImpl.purchaseOrderId = purchase.orderId
        BillingConfigImpl.purchaseSku = purchase.products.firstOrNull().orEmpty()
        BillingConfigImpl.getPurchaseStateFlow().value =
            PurchaseState(BillingClient.ProductType.SUBS, purchase.products.firstOrNull().orEmpty(), purchase)
        if (!purchase.isAcknowledged) client?.acknowledgePurchase(purchase.purchaseToken) {}
    }

    fun extractCurrencySymbol(price: String): String = BillingProductMapper.extractCurrencySymbol(price)

    /** A price in micros, shown with the given currency symbol before it. */
    fun formatPrice(priceMicros: Long, currency: String): String =
        currency + String.format(Locale.getDefault(), "%.2f", priceMicros / 1_000_000.0)

    /** The monthly share of a yearly price, with the currency symbol where the yearly price has it. */
    fun getMonthlyPrice(yearlyPriceMicros: Long, yearlyPrice: String): String {
        val symbol = extractCurrencySymbol(yearlyPrice)
        val amount = String.format(Locale.getDefault(), "%.2f", yearlyPriceMicros / 12 / 1_000_000.0)
        return when {
            symbol.isEmpty() -> amount
            yearlyPrice.startsWith(symbol) -> symbol + amount
            else -> "$amount $symbol"
        }
    }
}
