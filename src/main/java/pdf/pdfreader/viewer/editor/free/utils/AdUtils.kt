package pdf.pdfreader.viewer.editor.free.utils

import android.content.Context
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

/**
 * Stand-in for the ad rules that a remote configuration fed: ads may show to a user who has not
 * paid, and the reading screen's A/B test has the one group "a" (no configuration server here).
 */
object AdUtils {
    @JvmStatic
    fun canShowAd(context: Context): Boolean = !BillingConfigImpl.isPremiumUser()

    @JvmStatic
    fun getAbTestValue(): String = "a"
}
