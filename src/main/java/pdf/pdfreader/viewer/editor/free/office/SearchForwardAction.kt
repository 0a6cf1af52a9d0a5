/*
 * Adapts FindHelper.findForward to a no-argument Boolean function usable as a search callback.
 */
package pdf.pdfreader.viewer.editor.free.office

import ui.FindHelper

internal class SearchForwardAction(val finder: FindHelper) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return finder.findForward()
    }

}
