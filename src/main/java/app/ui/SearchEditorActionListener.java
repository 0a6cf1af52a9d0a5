/*
 * Submits the EditTextDialog's text when the keyboard reports the Done action.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final EditTextDialog host;

    public SearchEditorActionListener(EditTextDialog host) {
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int action, KeyEvent event) {
        boolean handled = false;
        // 6 is EditorInfo.IME_ACTION_DONE. Returning false for other actions lets the TextView
        // apply its default handling.
        if (action == 6) {
            host.submitText();
            handled = true;
        }
        return handled;
    }
}
