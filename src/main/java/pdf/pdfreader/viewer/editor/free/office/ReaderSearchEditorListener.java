/*
 * Handles editor actions on the password field: the search action submits the typed text as a
 * password.
 */
package pdf.pdfreader.viewer.editor.free.office;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ReaderSearchEditorListener implements TextView.OnEditorActionListener {
    public final OfficeReaderActivity activity;

    public ReaderSearchEditorListener(OfficeReaderActivity officeReaderActivity) {
        this.activity = officeReaderActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        String str = OfficeReaderActivity.LOG_TAG;
        String obj = textView.getText().toString();
        // 3 is EditorInfo.IME_ACTION_SEARCH; other actions read the text but submit nothing.
        // Returning false leaves the event unconsumed, so default handling still runs.
        if (actionId == 3) {
            this.activity.submitPassword(obj);
        }
        return false;
    }
}
