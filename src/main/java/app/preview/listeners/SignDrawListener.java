/*
 * When drawing a signature finishes, hides the draw panel, reports an event and shows the edit
 * panel, resumes the rotation observer, and applies any pending orientation. It then reattaches
 * the signature menu and refreshes the signature state.
 */
package app.preview.listeners;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.DrawSignView;

public final class SignDrawListener implements DrawSignView.OnSignDrawListener {
    public final ReaderPreviewActivity activity;

    public SignDrawListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSignDrawDone() {
        ReaderPreviewActivity activity = this.activity;
        if (activity.drawSignPanel != null) {
            activity.drawSignPanel.setVisibility(8);
        }
        if (activity.signEditPanel != null) {
            activity.reportEvent(kotlin.collections.i_2.k(
                    "PmkBbAdzMWcaXzBsHWNr",
                    "q9o7JbZ0"
            ));
            activity.signEditPanel.setVisibility(0);
        }
        if (activity.rotationObserver != null) {
            activity.rotationObserver.paused = false;
        }
        // A value of -1 marks no pending orientation; any other value is applied now that drawing
        // is done.
        if (activity.pendingOrientation != -1) {
            activity.applyOrientation(activity.pendingOrientation);
        }
        activity.attachSignatureMenu(activity.signatureView);
        activity.refreshSignatureState();
    }
}
