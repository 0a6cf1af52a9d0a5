/*
 * Calls onProceed and then hides the top bar when run, the same as TopBarDismissRunnable, but only
 * for an active activity whose top bar is not in Main mode.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class TopBarDismissRunnable3 implements Runnable {
    public final ReaderPreviewActivity activity;
    public final ReaderPreviewActivity.PendingActionCallback callback;

    public TopBarDismissRunnable3(ReaderPreviewActivity activity, ReaderPreviewActivity.PendingActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ReaderPreviewActivity activity = this.activity;
        // When the guard fails, neither the callback nor hideTopBar runs.
        if (WindowExtKt.isActiveAndAlive(activity) && activity.topBarMode != ReaderPreviewActivity.TopBarMode.Main) {
            callback.onProceed();
            activity.hideTopBar();
        }

    }
}
