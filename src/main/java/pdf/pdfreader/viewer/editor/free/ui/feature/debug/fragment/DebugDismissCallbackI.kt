/*
 * Either binder hook, prepare or cancel, dismisses the TtsErrorDialog passed to this callback.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import app.db.binding.AbstractStatementBinder
import app.ui.TtsErrorDialog

class DebugDismissCallbackI(private val dialog: TtsErrorDialog) : AbstractStatementBinder() {
    override fun prepare() {
        dialog.dismiss()
    }

    override fun cancel() {
        dialog.dismiss()
    }
}
