/*
 * Turns a permission result into the activity's pending action: a granted result resumes it with a
 * null argument, and a denied one cancels it.
 */
package app.preview.listeners;

import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class ExecutorToggleListener implements BasePdfActivity.PermissionCallback {
    public final ReaderPreviewActivity activity;

    public ExecutorToggleListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        ReaderPreviewActivity activity = this.activity;
        // Exactly one of the two activity calls runs for each result.
        if (result) {
            activity.continuePendingAction(null);
        } else {
            activity.cancelPendingAction();
        }
    }
}
