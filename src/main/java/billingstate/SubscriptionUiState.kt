package billingstate

import androidx.fragment.app.Fragment
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionRetainFragment
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.state.SubscriptionRetainPage

/** The one-off events that a paywall's retain page sends to its activity. */
sealed class SubscriptionUiState {
    data class BackPressed(val page: SubscriptionRetainPage) : SubscriptionUiState()

    object RestorePurchase : SubscriptionUiState()

    data class RetainPageContinue(
        val fragment: Fragment,
        val freeTrialCount: String?,
        val isBackPressed: Boolean,
    ) : SubscriptionUiState()

    data class RetainPageFinish(val fragment: SubscriptionRetainFragment) : SubscriptionUiState()

    data class RetainPageShowed(val freeTrialCount: String?, val isBackPressed: Boolean) : SubscriptionUiState()
}
