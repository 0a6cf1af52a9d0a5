/*
 * Asks the billing repository to sync purchases and suspends until that call returns.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import pdf.pdfreader.viewer.editor.free.billing.BillingRepository

internal suspend fun syncBilling() {
    BillingRepository.syncPurchases()
}
