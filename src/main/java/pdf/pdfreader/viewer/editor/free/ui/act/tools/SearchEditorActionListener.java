/*
 * Starts a search in PDFChooseActivity when the search box's editor action fires, using the view's
 * current text as the query.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import pdf.pdfreader.viewer.editor.free.utils.extension.ViewExtensions;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final EditText searchBox;
    public final PDFChooseActivity activity;

    public SearchEditorActionListener(EditText searchBox, PDFChooseActivity activity) {
        this.searchBox = searchBox;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Action id 0 is EditorInfo.IME_NULL (the Enter key) and 3 is IME_ACTION_SEARCH; for Enter
        // only the key-down event searches, and other key events are consumed so one press does
        // not search twice.
        if (actionId == 0 || actionId == 3) {
            if (actionId == 0 && event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
            CharSequence text = view.getText();
            String q;
            if (text == null || (q = text.toString()) == null) {
                q = "";
            }

            ViewExtensions.hideKeyboard(this.searchBox);
            // An empty query still hides the keyboard but returns false, leaving the event
            // unhandled.
            if (!TextUtils.isEmpty(q)) {
                this.activity.search(q);
                return true;
            }
        }
        return false;
    }

}
