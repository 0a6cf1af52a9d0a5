package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collect
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

internal suspend fun ImageTextEditorActivity.observePremium(
    lastPremiumState: Ref.ObjectRef<Boolean?>,
) {
    BillingConfigImpl.premiumState.collect { state ->
        val lastState = lastPremiumState.element
        when {
            lastState == null -> {
                lastPremiumState.element = state
            }

            lastState != state -> {
                updateControls()
                lastPremiumState.element = state
            }
        }
    }
}
