/*
 * Runs a search when the keyboard's search or unspecified action fires in the search field. It
 * hides the keyboard, puts the query at the top of the history adapter, hides the history list,
 * and calls activity.search.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import pdf.pdfreader.viewer.editor.free.utils.extension.hideKeyboard

class SearchEditorActionListener2(
    private val searchInput: EditText,
    private val activity: SearchPDFWhenChooseActivity
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
            val query = v.text?.toString() ?: ""
            searchInput.hideKeyboard()
            // For an empty query the method returns false so default editor handling continues;
            // the keyboard has already been hidden.
            if (!TextUtils.isEmpty(query) && query.isNotEmpty()) {
                activity.historyAdapter?.apply {
                    // Index 0 puts the newest query first, and duplicates are kept.
                    items.add(0, query)
                    notifyDataSetChanged()
                }
                activity.historyList.visibility = View.INVISIBLE
                activity.search(query)
                return true
            }
        }
        return false
    }
}
