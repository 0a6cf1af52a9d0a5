package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.content.DialogInterface

/** Cancel of the office AI reader's open-error dialog: the document could not be shown, so the screen closes. */
class ErrorCancelListener(private val activity: OfficeAIReaderActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}
