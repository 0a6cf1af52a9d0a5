package billingstate

import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType

/** The plan selection of a paywall: the chosen type, how often it changed, and whether a 3-day trial is offered. */
data class SubscriptionState(
    val subscriptionType: SubscriptionType = SubscriptionType.YEAR,
    val count: Int = 0,
    val hasYearTrial3D: Boolean = false,
)
