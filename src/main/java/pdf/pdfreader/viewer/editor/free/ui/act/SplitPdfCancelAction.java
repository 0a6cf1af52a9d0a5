/*
 * Callback that abandons a split. It releases the activity's split manager if there is one,
 * cancels the given dialog and starts ReaderHomeActivity, then returns Unit.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.content.DialogInterface;
import android.content.Intent;

import functions.ActionCallback;
import pdf.pdfreader.viewer.editor.free.split.ReaderSplitPdfManager;

public final class SplitPdfCancelAction implements ActionCallback {

    public final ReaderSplitPdfActivity activity;
    public final DialogInterface dialog;

    public SplitPdfCancelAction(ReaderSplitPdfActivity activity, DialogInterface dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        ReaderSplitPdfActivity activity = this.activity;
        ReaderSplitPdfManager manager = activity.splitManager;
        if (manager != null) {
            // A null manager just skips the release. The split activity itself is not finished
            // here.
            manager.release();
        }
        this.dialog.cancel();
        activity.startActivity(new Intent(activity, ReaderHomeActivity.class));
        return kotlin.Unit.INSTANCE;
    }
}
