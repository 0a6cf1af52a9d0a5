package listeners

import android.content.DialogInterface
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity

/**
 * Cancel of the office reader's prompt (kind 2, OfficeReaderActivity.showSimpleDialog: a file
 * that could not be handed over): the screen closes.
 */
class DialogCancelListener(private val target: Any, private val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        (target as OfficeReaderActivity).finish()
    }
}
