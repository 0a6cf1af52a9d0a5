package sk

/**
 * Where a paywall's store connection stands (SubscriptionViewModel.billingStates): connected,
 * its plans loaded, or an error or a failure.
 */
sealed class BillingState {
    object Connected : BillingState()

    object Loaded : BillingState()

    object Error : BillingState()

    data class Failed(val message: String?) : BillingState()
}
