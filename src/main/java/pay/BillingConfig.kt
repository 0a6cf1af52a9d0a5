package pay

/** What a premium entry asks of billing before it shows. */
interface BillingConfig {
    /** Billing works, entries may show and the user has not bought premium yet. */
    fun showsPremiumEntry(): Boolean
}
