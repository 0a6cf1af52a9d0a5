/*
 * A multipurpose callback whose four untyped slots mean different things for each type. As
 * ToolsCallback, it opens a finished file unless the activity is paused, in which case the open is
 * deferred to onResume, and on failure it shows a toast. As a function, type 0 prints the file
 * with an entered password, and any other type settles a queued chat send.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.ads2.FileOpenLauncher
import app.ads2.ToastHelper
import app.ads2.ToolsCallback
import kotlin.collections.i_2
import kotlin.collections.i_2.k
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import app.actions.ChatSession
import app.airesult.SendQueue.SendQueueOps
import app.tools.ChatFragment
import analytics.EventFrequencyTracker

class ToolsResultCallback(
    val type: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : (Any?) -> Unit, ToolsCallback {

    constructor(activity: BaseOperatePDFActivity) : this(0, activity, null, null)

    /**
     * Valid only when first holds a BaseOperatePDFActivity, which the one-argument constructor
     * ensures; onSuccess and onFailure depend on it.
     */
    private val activity: BaseOperatePDFActivity
        get() = first as BaseOperatePDFActivity

    override fun onSuccess(entity: PdfPreviewEntity) {
        // While paused, the entity is parked on the activity instead of opened, and
        // BaseOperatePDFActivity.onResume opens it later.
        if (activity.isPaused) {
            activity.pendingEntity = entity
            activity.hasPendingOpen = true
            return
        }

        FileOpenLauncher.openFile(
            activity,
            entity.getPath(),
            entity,
            i_2.k("L1IETRhUMEllRA==", "nciKGxXH"),
            ToolsRouteParm(i_2.k("M1I7TTZUJ0llRA==", "Hsutioy8"))
        )
    }

    override fun onFailure() {
        ToastHelper.showShortToast(activity, activity.getString(R.string.arg_res_0x7f13064b))
    }

    override fun invoke(value: Any?) {
        // type 0: print with the entered password; any other type: update the queued task
        when (type) {
            0 -> {
                // For type 0, value is the password, second is the opened core and third is the
                // entity to print.
                val pwd = value as String
                val activity = first as BaseOperatePDFActivity
                // Printing needs the activity to be active and a top activity to show over; the
                // weekly event is counted only when printing starts.
                if (activity.isActiveAndAlive()) {
                    activity.activityContext?.let {
                        PdfFileHelper.printFile(activity, it, (third as PdfPreviewEntity).path, pwd)
                        EventFrequencyTracker.trackWeekly(k("O28fZQdwKmkadAxkG25l", "cBYwYzTS"))
                    }
                }
                (second as ReaderPDFCore).onDestroy()
            }
            else -> {
                // For other types, value is the send result: on success the first slot's session
                // leaves the queue; on failure the third slot's session is removed.
                val success = value as Boolean
                SendQueueOps.notifyStatus(false, false)
                if (success) {
                    SendQueueOps.remove(first as ChatSession)
                } else {
                    val adapter = (second as ChatFragment).adapter
                    val item = third as ChatSession
                    // The replacement is found by the session's title in the fragment's adapter.
                    // It is marked with display type 201 and step 2 and sent again with the flag
                    // set; when no item matches, nothing is resent.
                    val replacement = adapter?.findItemById(item.title)
                    SendQueueOps.remove(item)
                    if (replacement != null) {
                        replacement.displayType = 201
                        replacement.stepIndex = 2
                        SendQueueOps.sendWithFlag(replacement, true)
                    }
                }
            }
        }
    }
}
