/*
 * Suspending extension that refreshes BillingRepository for the translate activity.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import pdf.pdfreader.viewer.editor.free.billing.BillingRepository

suspend fun TranslatePDFFileActivity.initBilling() {
    BillingRepository.refresh()
}
