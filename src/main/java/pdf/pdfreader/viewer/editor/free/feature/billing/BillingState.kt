package pdf.pdfreader.viewer.editor.free.feature.billing

/** What the billing state means for the screens: ads shown, no ads (premium), or no billing at all. */
sealed class BillingState {
    object Initial : BillingState()
    object Active : BillingState()
    object Inactive : BillingState()
    object NoAds : BillingState()
    object AdsEnabled : BillingState()
    object Unavailable : BillingState()
}
