/*
 * Click handler for the page manager. In mode 0 it only hides the hint. In any other mode it logs
 * an event and opens a SelectedPagesDialog sized by the current selection. Confirming the dialog
 * queues an ActivityRunnable of kind 14 on the shared I/O executor, while cancelling does nothing.
 */
package app.callbacks3

import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import app.analytics.EventLogger
import app.dialog.Cancelable
import app.runnable.ActivityRunnable
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pagedialog.SelectedPagesDialog
import kotlin.collections.i_2

class PageListClickAction(
    val activity: PDFPageManagerActivity,
    val mode: Int
) : (View) -> kotlin.Unit {
    override fun invoke(it: android.view.View) {
        when (mode) {
            0 -> with(activity) {
                hideHint()
            }
            else -> with(activity) {
                // When the activity reports a blocking state, no event is logged and no dialog
                // opens.
                if (checkBlockingState()) return@with
                EventLogger.logEvent(
                    this,
                    i_2.k("NW4KcDlnZQ==", "Tpea7QEz"),
                    i_2.k("Wm4CcAZnIl9TZQtlRmVpYz1pC2s=", "Kk7egGVw")
                )
                // A null selection list yields zero, and that zero is still passed to the dialog.
                val selected = selectionModel.selectedPages.value?.size ?: 0
                val dialog = SelectedPagesDialog(this, selected)
                // app.dialogs.MultiHandler's kind 2, copied here.
                dialog.listener = object : Cancelable {
                    override fun prepare() {
                        // prepare() returns as soon as the task is queued, and the runnable's work
                        // happens on the I/O executor rather than on the caller's thread.
                        AppExecutors.getInstance().ioExecutor.execute(
                            ActivityRunnable(
                                activity,
                                14
                            )
                        )
                    }

                    override fun cancel() {}
                }
                showDialog(dialog)
            }
        }
    }
}
