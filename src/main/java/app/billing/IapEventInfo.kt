package app.billing

import com.android.billingclient.api.g_2

data class IapEventInfo(val subscriptionDetails: g_2.d_2?, val oneTimePurchaseDetails: g_2.a_2?)
