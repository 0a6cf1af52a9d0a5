/*
 * Handles a document once a ReaderPDFCore is available for it. An entity flagged isOtherBoolOne
 * gets a ConfirmDialog2 whose PasswordConfirmListener holds the core, a ToolsResultCallback and an
 * error reporter. Any other entity is printed through PdfFileHelper, after which the core is
 * destroyed.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools

import analytics.EventFrequencyTracker
import app.ui.ConfirmDialog2
import app.analytics.EventLogger
import app.tracking.EventReporter
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

class PreviewOpenWithCoreAction(
    private val preview: PdfPreviewEntity,
    private val activity: BaseOperatePDFActivity
) : (ReaderPDFCore, Int) -> Unit {
    override fun invoke(core: ReaderPDFCore, p2: Int) {
        // The daily counter goes up on every invocation, before either branch runs.
        EventFrequencyTracker.trackDaily(kotlin.collections.i_2.k("Um87ZW1wMGlZdA==", "7p1I2BJZ"))
        if (preview.isOtherBoolOne) {
            val cb = ToolsResultCallback(0, activity, core, preview)
            // Reports the failed open (copied from app.ui.ViewFactory kind 26, which stays out of the build).
            val errCb = {
                EventReporter.report(activity, kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""), activity.getToolTag(), false)
                Unit
            }
            // The dialog is kept in activity.loadingDialog7. In this branch the core is passed to
            // the listener and is not destroyed here.
            activity.loadingDialog7 = ConfirmDialog2(activity, preview).apply {
                listener = PasswordConfirmListener(
                    this,
                    core,
                    preview,
                    cb,
                    errCb
                )
                EventLogger.logEvent(
                    activity,
                    kotlin.collections.i_2.k("IG9fbCZfD2gObxZl", "8CbxC3PV"),
                    kotlin.collections.i_2.k(
                        "IG9fbCZfHHMWZDpzOG93",
                        "TVKn3olB"
                    ), activity.getToolTag(), false
                )
                show()
            }
        } else {
            // If activityContext is null, printing and the weekly count are skipped, but the core
            // is still destroyed below.
            activity.activityContext?.apply {
                PdfFileHelper.printFile(
                    activity,
                    this,
                    preview.path,
                    ""
                )
                EventFrequencyTracker.trackWeekly(kotlin.collections.i_2.k("N29CZQpwHmkPdDpkP25l", "G8IhBTCj"))
            }
            core.onDestroy()
        }
    }


}
