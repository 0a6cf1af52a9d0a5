/*
 * Overrides prepare and cancel with empty bodies, so both hooks do nothing.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import app.db.binding.AbstractStatementBinder

class DebugNoOpDialogCallback : AbstractStatementBinder() {
    override fun prepare() {
    }

    override fun cancel() {
    }
}
