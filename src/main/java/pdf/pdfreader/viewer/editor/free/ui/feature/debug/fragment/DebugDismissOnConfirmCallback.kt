/*
 * Dismisses the inline TTS error dialog only from prepare, because cancel is not overridden here.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import app.db.binding.AbstractStatementBinder
import app.ui.TtsErrorInlineDialog

class DebugDismissOnConfirmCallback(private val dialog: TtsErrorInlineDialog) : AbstractStatementBinder() {
    override fun prepare() {
        dialog.dismiss()
    }
}
