package pdf.pdfreader.viewer.editor.free.billing

/** The subscription plans, in the order that the price screens branch on. */
enum class SubscriptionType {
    MONTH,
    YEAR,
    YEAR_TRIAL_3D,
    YEAR_TRIAL_7D,
    YEAR_TRIAL_14D,
}
