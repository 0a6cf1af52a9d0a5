package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.content.DialogInterface

/**
 * Cancel of the office AI reader's prompt (kind 0, OfficeAIReaderActivity.showAlertDialog): the
 * screen closes, as the office reader's prompt does.
 */
class AlertCancelListener(private val activity: OfficeAIReaderActivity, private val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}
