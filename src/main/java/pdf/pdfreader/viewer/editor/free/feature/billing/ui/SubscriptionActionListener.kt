package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import app.analytics.EventLogger
import callbacks.SubscriptionSecondaryActionListener
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType

class SubscriptionActionListener(
    val activity: BaseSubscriptionActivity, val productId: String, val source: String
) : SubscriptionSecondaryActionListener() {

    override fun prepare() {
        EventLogger.logEvent(
            ReaderPdfApplication.getAppContext(), k("PWFw", "hUZiRknD"), k("MWEdcj10OWkaXyB0FXIxXzZsP2Nr", "nHBQaikp"), activity.buildEventLabel(productId, source, false), false
        )
        EventLogger.logEvent(
            ReaderPdfApplication.getAppContext(), k("PWFw", "kvTlm83U"), k("PWFAcjB0DWkPXxZ0MXIBXzdsXGNr", "JMKCTL4w"), activity.buildEventLabel(productId, source, true), false
        )
        activity.logPurchaseEvent(k("PWFAcjB0DWkPXwNpPGwGaTNuanMWYRV0E2M6aSFr", "h6QMLVBj"))
        val trial = if (activity.isWeeklyTrialEnabled) {
            SubscriptionType.YEAR_TRIAL_7D
        } else {
            SubscriptionType.YEAR_TRIAL_14D
        }

        activity.selectedTrialType = trial
        activity.startPurchase(trial, productId)
    }

    override fun cancel() {
        EventLogger.logEvent(
            ReaderPdfApplication.getAppContext(), k("PmFw", "3LWrlBqT"), k("MWEdcj10OWkaXz9lFXYgXzZsP2Nr", "RI7saShx"), activity.buildEventLabel(productId, source, false), false
        )
        EventLogger.logEvent(
            ReaderPdfApplication.getAppContext(), k("ImFw", "JUKPTBHt"), k("PWFAcjB0DWkPXwllMXYQXzdsXGNr", "mOOEcflQ"), activity.buildEventLabel(productId, source, true), false
        )
        val msg = activity.getString(R.string.pf_canceled)
        activity.showPurchaseResult(msg, isSuccess = false)
    }
}
