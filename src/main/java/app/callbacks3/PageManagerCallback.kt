/*
 * Runs one of two page-manager actions on a view callback, chosen by selector: 0 exports pages
 * with argument 0, and any other value shows a dialog with two actions and then logs an analytics
 * event. Both branches first ask the activity's checkBlockingState and stop when it returns true.
 * Every path returns Unit.
 */
package app.callbacks3

import android.view.View
import app.dialog.ActionDialog
import functions.Callback
import app.ui.LazyViewFactory
import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity

class PageManagerCallback(
    val activity: PDFPageManagerActivity,
    val selector: Int
) : Callback {

    override fun invoke(view: View): Any {

        val b = activity
        when (selector) {
            0 -> {
                with(PDFPageManagerActivity.Companion) {
                    // A true result turns the call into a no-op, so the export is never started
                    // while the activity reports a blocking state.
                    if (b.checkBlockingState()) {
                        return Unit
                    }
                    b.exportPages(0)
                }
            }

            else -> {
                with(PDFPageManagerActivity.Companion) {
                    if (b.checkBlockingState()) {
                        return Unit
                    }

                    kotlin.collections.i_2.k("N29edDB4dA==", "WLsAjU4i")

                    val dialog = ActionDialog(b, 0).apply {
                        primaryAction = LazyViewFactory(b, 4)
                        secondaryAction = ImageToPdfChooserAction(b)
                    }

                    b.showDialog( dialog)

                    // This event is logged only in the non-zero branch, after showDialog has been
                    // called.
                    EventLogger.logEvent(
                        b,
                        kotlin.collections.i_2.k("NW4KcDlnZQ==", "5qZuy0TW"),
                        kotlin.collections.i_2.k("NW4AcDZnAl9ebhRlQHRpbTRtHV8GaTV3", "1CXgWgZq")
                    )

                }
            }
        }
        return Unit
    }
}
