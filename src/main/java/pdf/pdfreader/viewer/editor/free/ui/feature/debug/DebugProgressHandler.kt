package pdf.pdfreader.viewer.editor.free.ui.feature.debug

import app.ui.ProgressDialog2

/**
 * The back key and close button of a debug progress dialog, chosen by [kind]: kind 3 (the debug
 * page's progress) closes the dialog.
 */
class DebugProgressHandler(private val dialog: ProgressDialog2, private val kind: Int) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
