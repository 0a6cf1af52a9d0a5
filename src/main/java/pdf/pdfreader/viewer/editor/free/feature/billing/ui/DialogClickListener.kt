/*
 * Dispatches a tap by a kind fixed at construction. Kind 0 ignores it, kind 1 turns off
 * BillingConfigImpl.optionEnabled, and kind 2 opens Navigator with the text from
 * EventOutlines.categoryFor. Kinds 3 and 4 show ColorOSToolsDialog and NoticeDialog, and any other
 * value shows the OCR variant of ScannerInfoDialog.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.content.Context
import android.view.View
import dialogs.ColorOSToolsDialog
import support.EventOutlines
import navigation.Navigator
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.ui.dialog.ScannerInfoDialog
import prompts.NoticeDialog

class DialogClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                return
            }
            1 -> {
                // This writes shared static state, so the change is seen by every reader of
                // BillingConfigImpl, not just this view.
                BillingConfigImpl.optionEnabled = false
                return
            }
            2 -> {
                val context: Context = v.context
                val text = EventOutlines.categoryFor("", "", context, "", "")
                Navigator.open(context, 1, text, null)
                return
            }
            3 -> {
                val context: Context = v.context
                ColorOSToolsDialog(context, 1).show()
                return
            }
            4 -> {
                val context: Context = v.context
                NoticeDialog(context).show()
                return
            }
            else -> {
                val context: Context = v.context
                ScannerInfoDialog(
                    context, ScannerInfoDialog.ScannerType.OCR
                ).show()
                return
            }
        }
    }
}
