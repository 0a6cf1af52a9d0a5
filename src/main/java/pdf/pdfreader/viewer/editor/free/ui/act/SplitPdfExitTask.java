/*
 * Runnable for ReaderSplitPdfActivity with two jobs, chosen by mode. Mode 0 ends the split. It
 * sets operationDoneEvent to true, notifies that files changed, moves to the search, folder or
 * home screen, and finishes the activity. Any other mode calls refreshState(1).
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.content.Intent;

import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity;

public final class SplitPdfExitTask implements Runnable {

    public final int mode;
    public final ReaderSplitPdfActivity activity;

    public SplitPdfExitTask(ReaderSplitPdfActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ReaderSplitPdfActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // The done event and the file-change notice go out before navigation, so the
                // screens opened below see the update.
                ReaderPdfApplication.getApp().operationDoneEvent.setValue(true);
                ReaderPdfApplication.notifyFilesChanged();
                // A special route takes priority over a root origin. Only when neither holds is
                // ReaderHomeActivity started, with two boolean extras set to true.
                if (activity.isRouteSpecial()) {
                    activity.openSearch();
                } else {
                    if (activity.hasRootFrom()) {
                        ToolsBaseActivity.openFolder(activity);
                    } else {
                        Intent intent = new Intent(activity, ReaderHomeActivity.class);
                        intent.putExtra(i_2.k(
                                "M2UUXzZlL18dbidlGnQaZDpfOG9GaCRuZw==",
                                "Z5ft2nxb"), true);
                        intent.putExtra(i_2.k(
                                "BWUTXwBkF19YcAJyU3RTXyNlG3UcdA==",
                                "t1njpqHk"), true);
                        activity.startActivity(intent);
                    }
                }
                // finish runs on every route of mode 0, after the next screen has been started.
                activity.finish();
                break;
            default:
                activity.refreshState(1);
                break;
        }
    }
}
