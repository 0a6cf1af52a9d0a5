package pdf.pdfreader.viewer.editor.free.utils

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

/**
 * Stand-in for the ad rules that a remote configuration fed: ads may show to a user who has not
 * paid, the reading screen's A/B test has the one group "a", and no placement has ad units (no
 * configuration server here).
 */
object AdUtils {
    @JvmStatic
    fun canShowAd(context: Context): Boolean = !BillingConfigImpl.isPremiumUser()

    @JvmStatic
    fun getAbTestValue(): String = "a"

    /** The ad units of each placement key, as the remote configuration gave them: none here. */
    @JvmField
    val adKeyMap: MutableStateFlow<Map<String, List<String>>> = MutableStateFlow(emptyMap())
}
