/*
 * Closes the held TtsErrorDialog whether the binder invokes prepare or cancel, so neither choice
 * leaves it open.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import app.db.binding.AbstractStatementBinder
import app.ui.TtsErrorDialog

class DebugDismissCallbackE(private val dialog: TtsErrorDialog) : AbstractStatementBinder() {
    override fun prepare() {
        dialog.dismiss()
    }

    override fun cancel() {
        dialog.dismiss()
    }
}
