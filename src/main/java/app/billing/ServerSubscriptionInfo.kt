package app.billing

import kotlin.collections.i_2

data class ServerSubscriptionInfo(
  val orderId: String,
  val status: Int,
  val startIapTime: Long,
  val expireIapTime: Long,
  val isTrial: Boolean,
  val hasRenewed: Boolean,
  val autoRenewing: Boolean,
) {
  init {
    i_2.k("", "")
  }
}
