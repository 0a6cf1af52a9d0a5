/*
 * Fetches the server's subscription record for one purchase on the IO dispatcher and publishes it
 * to billingConfig.serverSubscriptionInfo. The request JSON holds the package name, subscription
 * id and purchase token; it is encrypted with DataCrypto, URL-encoded, wrapped by
 * BillingHttpCenter.buildRequestParams and sent through c_2.g, and the reply is decrypted and
 * parsed. The repository's lastFetchTime limits unforced requests to one per five minutes.
 */
package pdf.pdfreader.viewer.editor.free.billing

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import app.billing.ServerSubscriptionInfo
import com.google.android.play.core.assetpacks.c_2
import crypto.DataCrypto
import kotlin.collections.i_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URLEncoder
import pdf.pdfreader.viewer.editor.free.billing.util.BillingHttpCenter

/**
 * 请求服务器，获取订阅信息，调用时应考虑缓存机制，避免频繁调用
 */
internal suspend fun BillingRepository.fetchServerSubscribeInfo(
    purchaseInfo: PurchaseState?,
    forceRequest: Boolean,
    context: Context,
) = withContext(Dispatchers.IO) {
    val subsId = purchaseInfo?.subscriptionId
    val purchaseToken = purchaseInfo?.purchase?.purchaseToken
    // A missing or empty id or token returns before lastFetchTime or the published value change,
    // so the previous serverSubscriptionInfo stays in place.
    if (subsId == null || purchaseToken == null || TextUtils.isEmpty(subsId) || TextUtils.isEmpty(
            purchaseToken
        )
    ) {
        return@withContext
    }

    // The window is 5 * 60 * 1000 = 300000 ms on the elapsedRealtime clock; with the last fetch at
    // 1000000 and now 1200000, the gap is 200000 and the call is skipped.
    if (!forceRequest && SystemClock.elapsedRealtime() - lastFetchTime < 5 * 60 * 1000L) {
        log(i_2.k("", ""))
        return@withContext
    }
    // The time is recorded before the request runs, so a failed attempt still starts a new
    // five-minute window.
    lastFetchTime = SystemClock.elapsedRealtime()
    log(i_2.k("", ""))
    val env = environment
    val subscriptionInfo = runCatching {
        if (TextUtils.isEmpty(subsId) || TextUtils.isEmpty(purchaseToken)) {
            return@runCatching null
        }
        val requestJson = JSONObject()
        requestJson.put(i_2.k("", ""), context.packageName)
        requestJson.put(i_2.k("", ""), subsId)
        requestJson.put(i_2.k("", ""), purchaseToken)
        // Environment 1 skips every debug log; any other value logs the plain request, the params
        // and the response.
        if (env != 1) {
            BillingHttpCenter.debugLog(requestJson.toString())
        }
        val encryptData = URLEncoder.encode(
            DataCrypto.encrypt(context, requestJson.toString()), i_2.k("", "")
        )
        val requestParams = BillingHttpCenter.buildRequestParams(context, env, encryptData)
        if (env != 1) {
            BillingHttpCenter.debugLog(requestParams)
        }
        val responseData = c_2.g(context, BillingHttpCenter.subscriptionInfoUrl, requestParams)
        if (env != 1) {
            BillingHttpCenter.debugLog(responseData)
        }
        // A null response makes the !! throw, and runCatching turns that into a null result.
        val decryptResponseData = DataCrypto.decrypt(context, responseData!!)
        if (env != 1) {
            BillingHttpCenter.debugLog(i_2.k("", ""))
            BillingHttpCenter.debugLog(requestJson.toString())
            BillingHttpCenter.debugLog("encryptData: $encryptData")
            BillingHttpCenter.debugLog(requestParams)
            BillingHttpCenter.debugLog("responseData: $responseData")
            BillingHttpCenter.debugLog("decryptResponseData: $decryptResponseData")
            BillingHttpCenter.debugLog(i_2.k("", ""))
        }
        val responseJson = JSONObject(decryptResponseData)
        // 仅在服务器返回成功码时解析订阅信息
        if (responseJson.getInt(i_2.k("", "")) == 200) {
            val data = responseJson.getJSONObject(i_2.k("", ""))
            ServerSubscriptionInfo(
                data.getString(i_2.k("", "")),
                data.getInt(i_2.k("", "")),
                data.getLong(i_2.k("", "")),
                data.getLong(i_2.k("", "")),
                data.getInt(i_2.k("", "")) == 1,
                data.getInt(i_2.k("", "")) == 1,
                data.getBoolean(i_2.k("", "")),
            )
        } else {
            null
        }
    }.getOrElse {
        BillingLogger.shadowLogE(it.toString())
        null
    }
    log("fetchServerSubscribeInfo: end fetch, subscriptionInfo: $subscriptionInfo")

    //通知拉取的结果
    billingConfig.serverSubscriptionInfo.update { subscriptionInfo }


    //此处如果拉取不到订阅信息不应该throw exception

}
