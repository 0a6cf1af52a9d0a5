/*
 * Turns a back-key release on a dialog into an exit confirmation on ReaderSplitPdfActivity,
 * passing along a SplitPdfCancelAction bound to that dialog.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class SplitPdfBackKeyListener implements DialogInterface.OnKeyListener {

    public final ReaderSplitPdfActivity activity;

    public SplitPdfBackKeyListener(ReaderSplitPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Only the release is handled, so one press asks for confirmation once. Returning true
        // consumes that event, while other keys and the press return false.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        this.activity.confirmExit(new SplitPdfCancelAction(this.activity, dialog));
        return true;
    }
}
