/*
 * Exposes one module-internal call that asks BillingRepository to refresh.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import pdf.pdfreader.viewer.editor.free.billing.BillingRepository

internal fun refreshBilling() {
    BillingRepository.refresh()
}
