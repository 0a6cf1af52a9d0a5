/*
 * Callback on ReaderSplitPdfActivity that always returns Unit. Mode 0 starts ReaderHomeActivity
 * directly. Any other mode posts a SplitPdfExitTask with mode 0 to uiHandler, so the exit steps
 * run later on that handler rather than inside this call.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.content.Intent;

import functions.ActionCallback;

public final class SplitPdfStartAction implements ActionCallback {

    public final int mode;
    public final ReaderSplitPdfActivity activity;

    public SplitPdfStartAction(ReaderSplitPdfActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ReaderSplitPdfActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // Unlike the exit task, this path neither finishes the activity nor sends the done
                // event.
                activity.startActivity(new Intent(
                        activity, ReaderHomeActivity.class));
                return kotlin.Unit.INSTANCE;
            default:
                SplitPdfExitTask task = new SplitPdfExitTask(activity, 0);
                activity.uiHandler.post(task);
                return kotlin.Unit.INSTANCE;
        }
    }
}
