package pdf.pdfreader.viewer.editor.free.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

/** The purchase that the store reports for one kind of product; no purchase while unpaid. */
data class PurchaseState(
    val productType: String,
    val subscriptionId: String = "",
    val purchase: Purchase? = null,
    val payCode: String = "",
) {
    companion object {
        @JvmField val Subscription = PurchaseState(BillingClient.ProductType.SUBS)

        @JvmField val OneTimeProduct = PurchaseState(BillingClient.ProductType.INAPP)
    }
}
