package pdf.pdfreader.viewer.editor.free.billing

/** The premium state that a feature confirmed with the billing layer before it starts. */
data class BillingStatus(val premium: Boolean)
