package pdf.pdfreader.viewer.editor.free.feature.billing

import app.pdfreader.bridge.helpers.AttributionCallback
import binding.PremiumEntryBinding
import pay.BillingConfig
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity

/** Binds the home screen's premium entry: a tap opens the paywall. */
object BillingUiHelper {
    /** The entry shows as the other premium entries do (ClickActionHandler, IDCardScanConvertActivity). */
    @JvmField
    val config: BillingConfig = object : BillingConfig {
        override fun showsPremiumEntry(): Boolean =
            BillingConfigImpl.isBillingAvailable() && BillingConfigImpl.canShowPremiumEntry() && !BillingConfigImpl.isPremium()
    }

    @JvmStatic
    fun bindPremiumEntry(binding: PremiumEntryBinding) {
        binding.root.setOnClickListener { view ->
            val context = view.context
            BaseSubscriptionActivity.launchDarkTest(context, AttributionCallback.checkAndDecode("", "", context, "", ""))
        }
    }
}
