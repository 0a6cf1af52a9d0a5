/*
 * Maps a numeric kind, fixed at construction, to a tap action. Kinds 0 to 2 consume the click and
 * do nothing. Kind 3 opens an InfoDialog, and any other value opens a ScannerInfoDialog in SCANNER
 * mode, each built from the clicked view's context.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import app.dialogs2.InfoDialog
import android.content.Context
import android.view.View
import pdf.pdfreader.viewer.editor.free.ui.dialog.ScannerInfoDialog

class BillingClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                return
            }
            1 -> {
                return
            }
            2 -> {
                return
            }
            3 -> {
                val context: Context = v.context
                InfoDialog(context).show()
                return
            }
            else -> {
                val context: Context = v.context
                ScannerInfoDialog(
                    context, ScannerInfoDialog.ScannerType.SCANNER
                ).show()
                return
            }
        }
    }
}
