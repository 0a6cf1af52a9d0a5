/*
 * Dismisses the given TtsErrorDialog from each of the two overridden binder hooks, prepare and
 * cancel, alike.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import app.db.binding.AbstractStatementBinder
import app.ui.TtsErrorDialog

class DebugDismissCallbackH(private val dialog: TtsErrorDialog) : AbstractStatementBinder() {
    override fun prepare() {
        dialog.dismiss()
    }

    override fun cancel() {
        dialog.dismiss()
    }
}
