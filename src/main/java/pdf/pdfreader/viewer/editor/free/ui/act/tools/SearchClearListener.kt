/*
 * When the confirm dialog's action fires, it empties and refreshes the history adapter, hides the
 * history list, and clears saved search history through AppConfig2.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools

import android.view.View
import app.ads2.AppConfig2
import app.ui.ConfirmDialog

class SearchClearListener(private val activity: SearchPDFWhenChooseActivity) : ConfirmDialog.ActionListener {

    override fun onAction() {
        activity.historyAdapter?.apply {
            items.clear()
            items.addAll(emptyList())
            notifyDataSetChanged()
        }
        activity.historyList.visibility = View.INVISIBLE
        AppConfig2.clearSearchHistory()
    }
}
