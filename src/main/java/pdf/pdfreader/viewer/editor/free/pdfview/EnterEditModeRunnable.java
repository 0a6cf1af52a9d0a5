/*
 * Puts the reader into text-edit mode when run. It first hides either the toolbar or the top bar,
 * depending on fromToolbar, then tells the callback to proceed.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class EnterEditModeRunnable implements Runnable {
    public final ReaderPreviewActivity activity;
    public final boolean fromToolbar;
    public final ReaderPreviewActivity.PendingActionCallback callback;

    public EnterEditModeRunnable(ReaderPreviewActivity activity, boolean fromToolbar, ReaderPreviewActivity.PendingActionCallback callback) {
        this.activity = activity;
        this.fromToolbar = fromToolbar;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ReaderPreviewActivity activity = this.activity;
        // Does nothing, and never calls the callback, if the activity is no longer active or its
        // top bar is in Main mode.
        if (WindowExtKt.isActiveAndAlive(activity) && activity.topBarMode != ReaderPreviewActivity.TopBarMode.Main) {
            if (fromToolbar) {
                activity.hideToolbarForEdit();
            } else {
                activity.hideTopBar();
            }
            // The mode changes only after a bar is hidden, and onProceed is called last.
            activity.setTextEditorMode(PDFTextEditorMode.EDIT_TEXT, true);
            callback.onProceed();
        }
    }
}
