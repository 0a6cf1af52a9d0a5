/*
 * Dismisses the wrapped TtsErrorDialog from both binder hooks, so a call to either prepare or
 * cancel closes it.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import app.db.binding.AbstractStatementBinder
import app.ui.TtsErrorDialog

class DebugDismissCallbackC(private val dialog: TtsErrorDialog) : AbstractStatementBinder() {
    override fun prepare() {
        dialog.dismiss()
    }

    override fun cancel() {
        dialog.dismiss()
    }
}
