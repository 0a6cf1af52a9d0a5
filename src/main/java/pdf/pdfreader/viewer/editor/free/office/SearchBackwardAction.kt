/*
 * Adapts FindHelper.findBackward to a no-argument Boolean function usable as a search callback.
 */
package pdf.pdfreader.viewer.editor.free.office

import ui.FindHelper

internal class SearchBackwardAction(val finder: FindHelper) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return finder.findBackward()
    }
}
