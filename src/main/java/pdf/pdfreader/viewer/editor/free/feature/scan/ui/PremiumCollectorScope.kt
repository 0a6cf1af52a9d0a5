/*
 * Subscribes a PremiumStateCollector to the billing premium-state flow, passing on the shared
 * last-state holder so every relaunch of collection compares against the same remembered value.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

class PremiumCollectorScope(
    private val lastPremiumState: Ref.ObjectRef<Boolean?>,
    private val activity: ImageCropByAdjustActivity
) {
    suspend operator fun invoke() {
        BillingConfigImpl.premiumState.collect(
            PremiumStateCollector(
                lastPremiumState,
                activity
            )
        )
    }
}
