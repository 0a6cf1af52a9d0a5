package app.billing

import com.android.billingclient.api.ProductDetails

data class IapEventInfo(val subscriptionDetails: ProductDetails.SubscriptionOfferDetails?, val oneTimePurchaseDetails: ProductDetails.OneTimePurchaseOfferDetails?)
