package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment

import android.content.DialogInterface
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity

/**
 * The document's loading dialog of the image screens cancelled (kind 1): without its document the
 * screen has nothing to show, so it closes.
 */
class CancelDialogListener(val activity: Pdf2ImageBaseActivity, val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}
