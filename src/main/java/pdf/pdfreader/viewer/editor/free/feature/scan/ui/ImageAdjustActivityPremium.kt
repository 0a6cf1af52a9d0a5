package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import ads.banner.AdManager
import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import views.hide

/**
 * Reacts to premium status: premium hides the upsell entry and tag, and every emission refreshes
 * the OCR button.
 */
internal suspend fun ImageAdjustActivity.collectPremiumState() {
    // This is null until the first emission, so the initial value is only recorded, and the state
    // and ad updates run only on a real change.
    var lastPremiumState: Boolean? = null
    BillingConfigImpl.premiumState.collect {
        if (it) {
            binding.premiumEntry.visibility = View.GONE
            filterBinding?.premiumTag?.hide()
        }
        updateOcrButton()
        if (lastPremiumState == null) {
            lastPremiumState = it
        } else if (lastPremiumState != it) {
            imageViewModel.updateState()
            // A change from false to true clears the ad views and calls loadBanner. A change from
            // true to false shows the banner again.
            if (it) {
                binding.adContainer.removeAllViews()
                binding.adLayout.hide()
                AdManager.loadBanner(this)
            } else {
                AdManager.showBanner(this, binding.adContainer)
            }
            lastPremiumState = it
        }
    }
}
