/*
 * Runs one of two home-screen actions, chosen by the mode given at construction: mode 0 shows a
 * toast with one of the activity's string resources through the application context, and any other
 * mode asks the activity to check its pending task.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import app.ads2.ToastHelper;

public final class HomeActionRunnable implements Runnable {
    public final int mode;
    public final ReaderHomeActivity activity;

    public HomeActionRunnable(ReaderHomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ReaderHomeActivity activity = this.activity;
        // Every value other than 0 takes the default branch, so 1, 2 or -1 all call
        // checkPendingTask.
        switch (this.mode) {
            case 0: {
                String initValue = ReaderHomeActivity.INIT_VALUE;
                ToastHelper.showToastAtOffset(ReaderPdfApplication.getAppContext(), activity.getString(2131952915), true, null, -1);
                return;
            }
            default: {
                String initValue = ReaderHomeActivity.INIT_VALUE;
                activity.checkPendingTask();
                return;
            }
        }

    }
}
