package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity

/** Prepares the splash's hand-over intent: its placement and the paywall it leads to. */
object BillingLauncher {
    /** The paywall (class name) that the opened screen leads to; set only for a user who hasn't paid. */
    const val EXTRA_SUBSCRIPTION_PAGE = "subscription_page"

    /** Marks [intent] with the placement [from] and, for a user who hasn't paid, the paywall [page]. */
    fun prepareSubscription(context: Context, intent: Intent, from: String, page: Class<*>?) {
        intent.putExtra(BaseSubscriptionActivity.EXTRA_FROM, from)
        if (page != null && !BillingConfigImpl.isPremium()) {
            intent.putExtra(EXTRA_SUBSCRIPTION_PAGE, page.name)
        }
    }

    /** Points [mainIntent] at the home screen, carrying the document of the launch intent. */
    fun prepareHome(activity: Activity, launchIntent: Intent?, mainIntent: Intent) {
        mainIntent.setClass(activity, ReaderHomeActivity::class.java)
        launchIntent?.data?.let { mainIntent.setDataAndType(it, launchIntent.type) }
    }
}
