/*
 * Suspends while collecting the billing premium state into a collector that toggles the banner;
 * the caller's reference keeps the last value seen across emissions.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

internal suspend fun observePremiumState(
        lastPremiumState: Ref.ObjectRef<Boolean?>,
        activity: ReaderImg2PDFConvertActivity
    ) {
        BillingConfigImpl.premiumState.collect(
            BillingStateCollector(
                lastPremiumState,
                activity
            )
        )
    }
