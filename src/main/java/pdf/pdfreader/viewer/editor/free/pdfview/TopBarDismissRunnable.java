/*
 * Calls the callback's onProceed and then hides the top bar, but only while the activity is active
 * and its top bar is not in Main mode; otherwise the callback is never called.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class TopBarDismissRunnable implements Runnable {
    public final ReaderPreviewActivity activity;
    public final ReaderPreviewActivity.PendingActionCallback callback;

    public TopBarDismissRunnable(ReaderPreviewActivity activity, ReaderPreviewActivity.PendingActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ReaderPreviewActivity activity = this.activity;
        if (WindowExtKt.isActiveAndAlive(activity) && activity.topBarMode != ReaderPreviewActivity.TopBarMode.Main) {
            callback.onProceed();
            // The callback runs before the bar is hidden, unlike EnterEditModeRunnable, which
            // hides a bar first.
            activity.hideTopBar();
        }

    }
}
