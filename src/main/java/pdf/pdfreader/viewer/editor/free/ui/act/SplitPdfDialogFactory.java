/*
 * Callback with two jobs on ReaderSplitPdfActivity, chosen by mode. Mode 0 sets stopRequested and
 * returns Unit. Any other mode builds and returns a ProgressDialog2, so the caller must know which
 * return type to expect.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.app.Dialog;

import pdf.pdfreader.viewer.editor.free.R;
import app.ui.ProgressDialog2;
import functions.ActionCallback;

public final class SplitPdfDialogFactory implements ActionCallback {

    public final int mode;
    public final ReaderSplitPdfActivity activity;

    public SplitPdfDialogFactory(ReaderSplitPdfActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ReaderSplitPdfActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // Only raises the flag; whatever reads stopRequested decides when the work stops.
                activity.stopRequested = true;
                return kotlin.Unit.INSTANCE;
            default:
                // The progress line reads the same whatever the page counts are.
                Dialog dialog = new ProgressDialog2(activity,
                        (done, total) -> activity.getString(R.string.split_success));
                // With this listener, a back release on the progress dialog goes through the exit
                // confirmation. The dialog is returned without being shown.
                dialog.setOnKeyListener(new SplitPdfBackKeyListener(activity));
                return dialog;
        }
    }
}
