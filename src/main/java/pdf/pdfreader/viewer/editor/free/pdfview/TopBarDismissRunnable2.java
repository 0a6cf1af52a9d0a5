/*
 * Behaves like TopBarDismissRunnable: if the activity is alive and its top bar is not in Main
 * mode, onProceed is called and then the top bar is hidden.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class TopBarDismissRunnable2 implements Runnable {
    public final ReaderPreviewActivity activity;
    public final ReaderPreviewActivity.PendingActionCallback callback;

    public TopBarDismissRunnable2(ReaderPreviewActivity activity, ReaderPreviewActivity.PendingActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ReaderPreviewActivity activity = this.activity;
        // A failed check skips both steps, so the callback hears nothing.
        if (WindowExtKt.isActiveAndAlive(activity) && activity.topBarMode != ReaderPreviewActivity.TopBarMode.Main) {
            callback.onProceed();
            activity.hideTopBar();
        }

    }
}
