package pdf.pdfreader.viewer.editor.free.feature.billing.ui.state

/** The retention pages that a paywall shows before it lets the user leave. */
enum class SubscriptionRetainPage {
    FREE_TRIAL_RETAIN,
    LONG_STAY_RETAIN,
}
