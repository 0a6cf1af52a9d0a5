/*
 * Click handler that offers two page manager actions by mode. Mode 0 processes the selected pages,
 * and any other value saves and opens the document. In both, pending undoable edits first raise a
 * confirmation dialog (kind 3 or kind 1) instead of acting directly.
 */
package app.callbacks3

import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import app.analytics.EventLogger
import kotlin.collections.i_2

class PageOptionClickAction(
    val activity: PDFPageManagerActivity,
    val mode: Int
) : (View) -> kotlin.Unit {
    override fun invoke(it: android.view.View) {
        when (mode) {
            0 -> with(activity) {
                if (checkBlockingState()) return@with
                EventLogger.logEvent(
                    this,
                    i_2.k("AW4hcCZnZQ==", "nblFGEHe"),
                    i_2.k("W25WcCNnDF9SeBNyU2NCXzJsAWNr", "bF61Bih7")
                )
                if (canUndo()) {
                    showConfirmDialog(3, getString(2131953674))
                } else {
                    processSelectedPages()
                }
            }
            else -> with(activity) {
                // The popup is dismissed before either branch. This mode skips the
                // checkBlockingState guard that mode 0 applies.
                dismissPopup()
                if (canUndo()) {
                    showConfirmDialog(1, getString(2131952116))
                } else {
                    saveAndOpen()
                }
            }
        }
    }
}
