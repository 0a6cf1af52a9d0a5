/*
 * A second AbstractStatementBinder whose prepare step is left empty.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import app.db.binding.AbstractStatementBinder

class DebugNoopTypefaceCallbackB : AbstractStatementBinder() {
    override fun prepare() {
        /*NothingToDo*/
    }
}
