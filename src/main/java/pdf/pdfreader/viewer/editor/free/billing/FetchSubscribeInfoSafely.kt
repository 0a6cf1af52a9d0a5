/*
 * Runs fetchSubscribeInfo on IO and returns its Result. On failure it resets both purchase states
 * to STATE_TRY or STATE_BUY, depending on trial availability, and sets all four products to
 * DEFAULT_PRODUCT.
 */
package pdf.pdfreader.viewer.editor.free.billing

import billingmodel.DEFAULT_PRODUCT
import billingmodel.STATE_BUY
import billingmodel.STATE_TRY
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.billing.exception.BillingException

/**
 * 获取订阅信息，失败时按失败逻辑重置商品状态
 * @return 获取结果，失败时为携带异常的[Result]
 */
internal suspend fun BillingRepository.fetchSubscribeInfoSafely(
    checkMeta: Boolean = false
) = withContext(Dispatchers.IO) {
    // onFailure returns the same Result, so callers get the original exception even after the
    // reset.
    runCatching {
        fetchSubscribeInfo(checkMeta)
    }.onFailure {
        // The inner runCatching keeps an error during the reset from escaping or replacing the
        // first exception.
        runCatching {
            //查询失败，按失败逻辑处理
            billingConfig.inAppPurchaseState()
                .update {
                    if (billingConfig.isTrialAvailable()) {
                        STATE_TRY
                    } else STATE_BUY
                }
            billingConfig.subsPurchaseState()
                .update {
                    if (billingConfig.isTrialAvailable()) {
                        STATE_TRY
                    } else STATE_BUY
                }

            billingConfig.inAppProduct.update { DEFAULT_PRODUCT }
            billingConfig.secondInAppProduct.update { DEFAULT_PRODUCT }
            billingConfig.weeklySubsProduct.update { DEFAULT_PRODUCT }
            billingConfig.monthlySubsProduct.update { DEFAULT_PRODUCT }
        }
        log("fetchSubscribeInfo failed $it")
        // Only a BillingException with errorCode 2007 also clears the purchased flag; other
        // failures leave it unchanged.
        if (it is BillingException) {
            when (it.errorCode) {
                2007 -> {
                    billingConfig.setPurchased(
                        isPurchase = false
                    )
                }
            }
        }

    }
}
