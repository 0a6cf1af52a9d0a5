package pdf.pdfreader.viewer.editor.free.billing

import android.content.Context
import kotlin.coroutines.Continuation
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

/** Small billing steps shared by the purchase flows and the debug screen. */
object BillingHelper {

    /** Ends a call that waits for a purchase with a failure carrying the store's message and code. */
    @JvmStatic
    fun <T> resumeWithError(continuation: Continuation<T>, message: String, code: Int) {
        continuation.resumeWith(Result.failure(IllegalStateException("$code: $message")))
    }

    /** Debug: forgets the recorded subscription and asks the store again what the user owns. */
    @JvmStatic
    fun releaseAllSubscription(context: Context) {
        BillingConfigImpl.setPurchased(false)
        BillingRepository.refreshPurchases()
    }
}
