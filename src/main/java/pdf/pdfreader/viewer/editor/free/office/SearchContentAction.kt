/*
 * Adapts FindHelper.find for one fixed content string to a no-argument Boolean function.
 */
package pdf.pdfreader.viewer.editor.free.office

import ui.FindHelper

internal class SearchContentAction(val finder: FindHelper, val content: String) :
    Function0<Boolean> {
    override fun invoke(): Boolean {
        return finder.find(content)
    }

}
