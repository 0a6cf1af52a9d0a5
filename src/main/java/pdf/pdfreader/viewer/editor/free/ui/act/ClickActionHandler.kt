/*
 * Runs one of five click-style actions, chosen by caseIndex, with target cast to the object each
 * case works on. Case 0 sends non-premium users to a subscription screen when billing allows it;
 * otherwise it runs the merge flow, which checks storage permission, sums the selected files'
 * sizes and shows either a low-space dialog or the merge-name dialog. Case 1 logs two events and
 * starts an image-to-PDF conversion, case 2 closes a debug screen, and case 3 launches a settings
 * result launcher. Any other index treats param1 as a SQLite connection and target as the text
 * value for one statement.
 */
package pdf.pdfreader.viewer.editor.free.ui.act

import android.view.View
import app.ads4.AppOpenAdManager
import analytics.EventFrequencyTracker
import app.pdfreader.bridge.helpers.AttributionCallback
import app.pdfreader.bridge.ReaderCallbacks
import app.ui.InputDialog
import app.ui.ShareInfoDialog
import app.analytics.EventLogger
import app.ads2.IntentUtils
import app.font.keys.MergeSelection
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.merge.MergePdfData
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.TranslatePDFFileDebugActivity
import pdf.pdfreader.viewer.editor.free.ui.frag.SettingFragment
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import kotlin.collections.i_2

/**
 * Shared callback whose action is chosen by [caseIndex]; [target] is the object the action works on.
 */
class ClickActionHandler(
    val target: Any?,
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(param1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val v = param1 as View
                val billingConfig = BillingConfigImpl
                // All three checks must pass to show the subscription screen, so premium users, or
                // any user when billing is unavailable or the entry is hidden, go to the merge
                // flow.
                if (billingConfig.isBillingAvailable() && billingConfig.canShowPremiumEntry() && !billingConfig.isPremium()) {
                    val activity = target as ReaderMergePdfActivity
                    // The flag is set on the activity before the subscription screen is launched.
                    activity.subscriptionLaunched = true
                    val context = v.context
                    BaseSubscriptionActivity.Companion.launchDarkTest(
                        context,
                        AttributionCallback.checkAndDecode("", "", context, "", ""))
                } else {
                    val activity = target as ReaderMergePdfActivity
                    EventLogger.logEvent(activity, i_2.k("", ""), i_2.k("", ""),
                        MergeSelection.getMergeList().size.toString(), false)
                    // When isAndroid11OrLater() returns true, the storage permission check is
                    // skipped.
                    if (IntentUtils.isAndroid11OrLater() || ContextExtensions.hasStoragePermission(activity)) {
                        // The total is reset to 0 before summing, so repeated clicks do not pile
                        // up; for example, selected files of 1000 and 2500 bytes give 3500.
                        activity.selectedTotalSize = 0L
                        val list: List<MergePdfData> = MergeSelection.getMergeList()
                        for (mergePdfData in list) {
                            activity.selectedTotalSize = mergePdfData.pdf.size + activity.selectedTotalSize
                        }
                        // The space check runs only after selectedTotalSize holds the fresh total.
                        if (!activity.hasEnoughSpace()) {
                            EventLogger.logEvent(
                                activity, i_2.k("", ""),
                                i_2.k("", ""), i_2.k("", ""), false)
                            ShareInfoDialog(activity, 0).show()
                        } else {
                            // mergeNameDialog is a lazy value, so the dialog is created on first
                            // use and reused on later clicks.
                            val dialog = activity.mergeNameDialog.value as InputDialog
                            dialog.show()
                        }
                    } else {
                        // The permission tip runnable is posted 500 ms later, before the system
                        // permission request for two permissions is launched.
                        activity.mainHandler.postDelayed(activity.permissionTipRunnable, 500L)
                        activity.storagePermissionLauncher.launch(
                            arrayOf(
                                i_2.k("", ""),
                                i_2.k("", ""))
                        )
                    }
                }
                return Unit
            }
            1 -> {
                val it = param1 as View
                // The first event's category is built from the clicked view.
                EventLogger.logEvent((target as ReaderImg2PDFConvertActivity), ReaderCallbacks.checkAndConcat("", "", it, "", ""), i_2.k("", ""), i_2.k("", ""), false)
                val activity = target as ReaderImg2PDFConvertActivity
                val category = i_2.k("", "")
                val action = i_2.k("", "")
                // The preview mode chooses the inputs for the second event's label.
                val previewMode = activity.convertViewModel().isPreviewMode
                EventLogger.logEvent(
                    activity, category,
                    action,
                    i_2.k(
                        if (previewMode) "" else ""
                        , if (previewMode) "" else ""), false)
                // The conversion starts only after both events have been logged.
                activity.startConvert()
                return Unit
            }
            2 -> {
                val it = param1 as View
                (target as TranslatePDFFileDebugActivity).finish()
                return Unit
            }
            3 -> {
                val fragment = target as SettingFragment
                val it = param1 as View
                // The flag is set to false before the launch and set back to true only if the
                // launch throws.
                AppOpenAdManager.getInstance().firstForeground = false
                try {
                    fragment.resultLauncher.launch(true)
                    // The daily event is tracked only when the launch did not throw.
                    EventFrequencyTracker.trackDaily(i_2.k("", ""))
                } catch (e: Exception) {
                    AppOpenAdManager.getInstance().firstForeground = true
                }
                // The null check is needed because requireContext throws when the fragment is not
                // attached.
                if (fragment.context != null) {
                    EventLogger.logSimpleEvent(fragment.requireContext(),
                        i_2.k(
                            "", ""),
                        i_2.k("", ""))
                }
                return Unit
            }
            else -> {
                // Runs a single-argument statement, binding the target text or NULL.
                val stmt = (param1 as androidx.sqlite.SQLiteConnection).prepare(i_2.k("", ""))
                // target carries the value to bind, and param1 carries the connection.
                val it = target as String?
                try {
                    // SQLite parameters are 1-based, so index 1 is the statement's only
                    // placeholder.
                    if (it == null) stmt.bindNull(1) else stmt.bindText(1, it)
                    // The statement is stepped once, and any result row is not read.
                    stmt.step()
                } finally {
                    // The statement is closed even when binding or stepping throws.
                    stmt.close()
                }
                return null
            }
        }
    }
}
