/*
 * Opens one of three debug dialogs on click, chosen by action. Action 0 shows a ReaderPromoDialog,
 * and action 1 shows a TitledTextDialog with a DebugOptionsCallback and two resource strings.
 * Every other value shows a FaqDialog set to SDK version 33.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import app.util2.ReaderPromoDialog
import app.ui.TitledTextDialog
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.DebugOptionsCallback
import app.dialogs.FaqDialog

class DebugDialogOpener(val context: Context, action: Int) :
    View.OnClickListener {

    val action: Int = action
    override fun onClick(v: View) {
        val i = this.action
        // Only 0 and 1 are matched explicitly, so any other action, including negatives, falls
        // through to the FAQ dialog.
        if (i == 0) {
            val context2 = context
            ReaderPromoDialog(context2, null, 5).show()
            return
        }
        if (i == 1) {
            val debugOptionsCallback = DebugOptionsCallback(1)
            val context3 = context
            val titledTextDialog = TitledTextDialog(context3, debugOptionsCallback)
            // The string fetched first is passed as the second argument of setContent, after the
            // one read inline.
            val string = context3.resources.getString(2131952192)
            titledTextDialog.setContent(
                context3.resources.getString(2131952856),
                string
            )
            titledTextDialog.show()
            return
        }
        val context4 = context
        val faqDialog = FaqDialog(context4, 0, "", "", null)
        faqDialog.setSdkVersion(33)
        faqDialog.show()
    }
}
