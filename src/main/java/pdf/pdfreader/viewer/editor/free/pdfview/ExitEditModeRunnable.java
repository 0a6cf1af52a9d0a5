/*
 * Leaves text-edit mode when run: it resets the edit state, sets the editor mode to NONE and
 * reports the action as cancelled.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class ExitEditModeRunnable implements Runnable {
    public final ReaderPreviewActivity activity;
    public final ReaderPreviewActivity.PendingActionCallback callback;

    public ExitEditModeRunnable(ReaderPreviewActivity activity, ReaderPreviewActivity.PendingActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ReaderPreviewActivity activity = this.activity;
        // An inactive activity or Main top-bar mode skips every step, including the callback.
        if (WindowExtKt.isActiveAndAlive(activity) && activity.topBarMode != ReaderPreviewActivity.TopBarMode.Main) {
            activity.resetEditState();
            activity.setTextEditorMode(PDFTextEditorMode.NONE, true);
            callback.onCancelled();
        }
    }
}
