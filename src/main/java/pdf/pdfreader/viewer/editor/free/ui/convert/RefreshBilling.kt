/*
 * Suspending wrapper that delegates to the billing repository's refresh call.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import pdf.pdfreader.viewer.editor.free.billing.BillingRepository

internal suspend fun refreshBilling() {
        BillingRepository.refresh()
    }
