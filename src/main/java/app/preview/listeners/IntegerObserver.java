/*
 * Observes an integer state and, on the activity's main handler, refreshes the PDF-to-Word state
 * view and starts a pending conversion once the state equals NativeSoLoaderHelper.e.
 */
package app.preview.listeners;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper;

public final class IntegerObserver implements androidx.lifecycle.C_2 {
    public final ReaderPreviewActivity activity;

    public IntegerObserver(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void k(Object obj) {
        // The value is posted, so it is handled later on mainHandler's thread, not inside this
        // callback.
        int state = (Integer) obj;
        this.activity.mainHandler.post(() -> {
            ReaderPreviewActivity activity = this.activity;
            if (activity.pdf2WordStateView != null) {
                activity.pdf2WordStateView.updateState();
            }
            // Any other state only refreshes the view, and pendingConvert is read when the posted
            // task runs.
            if (state == NativeSoLoaderHelper.e) {
                if (activity.pendingConvert) {
                    activity.startConvert();
                }
            }
        });
    }
}
