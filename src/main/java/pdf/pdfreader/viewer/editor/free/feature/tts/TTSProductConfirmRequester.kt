package pdf.pdfreader.viewer.editor.free.feature.tts

import android.content.Context
import pdf.pdfreader.viewer.editor.free.billing.BillingStatus
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

/** Confirms with the billing layer that the server voices may be used: null when nothing is bought. */
object TTSProductConfirmRequester {
    suspend fun requestBillingStatus(context: Context): BillingStatus? =
        if (BillingConfigImpl.isPremium()) BillingStatus(true) else null
}
