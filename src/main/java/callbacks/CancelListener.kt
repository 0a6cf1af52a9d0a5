package callbacks

import android.content.DialogInterface
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity

/**
 * Cancel of the office reader's open-error dialog (kind 3): the document could not be shown, so
 * the screen closes.
 */
class CancelListener(private val target: Any, private val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        (target as OfficeReaderActivity).finish()
    }
}
