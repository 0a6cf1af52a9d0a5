/*
 * Wraps two merge chooser actions as one function, picked by index: 0 expects a View and sets the
 * search bar text, and any other index expects a list and refreshes the search results.
 */
package pdf.pdfreader.viewer.editor.free.ui.act

import android.view.View

class MergeChooserListener(
    private val activity: ReaderMergeChooserActivity,
    private val index: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val activity = this.activity
        when (index) {
            0 -> {
                val v = p1 as View
                activity.searchBar.setText("")
            }
            else -> {
                val items = p1 as List<*>
                activity.updateSearchResults()
            }
        }
        return Unit
    }

}
