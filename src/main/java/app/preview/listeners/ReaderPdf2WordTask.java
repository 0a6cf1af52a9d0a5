/*
 * Cancels a PDF-to-Word conversion when prepare is called. An exception from cancelConversion is
 * printed and swallowed. The finally block still reports a result with success false, the second
 * flag true and code -1, dismisses the progress and clears isPdf2WordRunning, so the UI resets
 * even if cancelling fails.
 */
package app.preview.listeners;

import app.dialog.Action;

import pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class ReaderPdf2WordTask implements Action {
    public final ReaderPreviewActivity activity;

    public ReaderPdf2WordTask(ReaderPreviewActivity readerPreviewActivity) {
        this.activity = readerPreviewActivity;
    }

    @Override // app.dialog.Action
    public final void prepare() {
        ReaderPreviewActivity readerPreviewActivity = this.activity;
        try {
            try {
                PDF2WordHelper.Companion.cancelConversion(readerPreviewActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            ReaderPreviewActivity.handlePdf2WordResult(readerPreviewActivity, false, true, -1);
            readerPreviewActivity.dismissPdf2WordProgress();
            readerPreviewActivity.isPdf2WordRunning = false;
        }
    }
}
