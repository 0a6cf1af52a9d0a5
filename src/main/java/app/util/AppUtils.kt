package app.util

import android.content.Context
import app.analytics.EventLogger
import app.imageconfig.ImageItem
import com.android.billingclient.api.ProductDetails

/**
 * The purchase events of the simple AI paywall: a purchase that starts (with the product the store
 * offers for the chosen plan) and one that went through are logged, under the paywalls' category.
 */
object AppUtils {
    private const val EVENT_CATEGORY = "subscription"

    /** A purchase of [details] starts from [source]; [isTrial] and [isRetain] tell the offer it came from. */
    @JvmStatic
    fun onPurchaseStarted(context: Context, source: String?, isTrial: Boolean, isRetain: Boolean, details: ProductDetails?) {
        val label = listOfNotNull(source?.takeIf { it.isNotEmpty() }, details?.productId,
            if (isTrial) "trial" else null, if (isRetain) "retain" else null).joinToString("_")
        EventLogger.logEvent(context, EVENT_CATEGORY, "purchase_start", label)
    }

    /** The store confirmed the purchase. */
    @JvmStatic
    fun onPurchaseCompleted(context: Context) {
        EventLogger.logEvent(context, EVENT_CATEGORY, "purchase_success")
    }

    /** The page [item] as the adjust screen wrote it to [path] (OptImageTask): its place and name, the written file. */
    @JvmStatic
    fun copyConfig(item: ImageItem, path: String): ImageItem = ImageItem().also {
        it.path = path
        it.outputPath = path
        it.index = item.index
        it.name = item.name
        it.timestamp = item.timestamp
    }
}
