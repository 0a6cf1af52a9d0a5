/*
 * Collects the billing premium state and passes each value to a PremiumStateCollector together
 * with a holder supplied by the caller.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

/**
 * The caller owns lastPremiumState, so the last seen value persists from one emission to the next.
 */
internal suspend fun ReaderImg2PDFChooseActivity.collectPremiumState(lastPremiumState: Ref.ObjectRef<Boolean?>) {
    BillingConfigImpl.premiumState.collect(PremiumStateCollector(lastPremiumState, this))
}
