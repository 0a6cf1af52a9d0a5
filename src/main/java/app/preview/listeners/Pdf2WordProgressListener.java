/*
 * Feeds PDF-to-Word conversion callbacks into the preview activity's progress UI and result
 * handling. Progress is drawn on pdf2WordProgress, which may be null and is then skipped. Previews
 * and download errors both end in handlePdf2WordResult and differ in the success flag and the
 * code. A failure code is only logged as an event and leaves the UI as it is.
 */
package app.preview.listeners;

import android.view.View;

import analytics.EventTracker;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.Pdf2WordProgress;

public final class Pdf2WordProgressListener implements PDF2WordHelper.ConvertCallback {
    public final ReaderPreviewActivity activity;

    public Pdf2WordProgressListener(ReaderPreviewActivity readerPreviewActivity) {
        this.activity = readerPreviewActivity;
    }

    @Override // pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper.ConvertCallback
    public final void onFinished() {
        ReaderPreviewActivity readerPreviewActivity = this.activity;
        // onFinished stamps pdf2WordStartTime and resets the bar to 0 before showing its layout (0
        // is View.VISIBLE), so the bar always appears empty.
        readerPreviewActivity.pdf2WordStartTime = System.currentTimeMillis();
        Pdf2WordProgress pdf2WordProgress = readerPreviewActivity.pdf2WordProgress;
        if (pdf2WordProgress != null) {
            pdf2WordProgress.setCurrentProgress(0);
        }
        View view = readerPreviewActivity.pdf2WordProgressLayout;
        if (view != null) {
            view.setVisibility(0);
        }
    }

    @Override // pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper.ConvertCallback
    public final void onFailed(int i) {
        // The event value is a fixed prefix with the failure code appended, so code 3 gives the
        // prefix followed by "3".
        EventTracker.logEvent(kotlin.collections.i_2.k("KGQLMi9vKmQrYzxuAmU3dApmN2ls", "RdTq20Lv"), kotlin.collections.i_2.k("KHIIdjFlL18OaSNf", "Z2IWTzae") + i);
    }

    @Override // pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper.ConvertCallback
    public final void onDownloadError(int i) {
        // This is the same entry point as onPreview, but with success false and the callback's
        // code instead of -1.
        ReaderPreviewActivity.handlePdf2WordResult(this.activity, false, false, i);
    }

    @Override // pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper.ConvertCallback
    public final void onPreview(PdfPreviewEntity previewInfo) {
        ReaderPreviewActivity readerPreviewActivity = this.activity;
        // The entity is stored before handlePdf2WordResult runs, so it is already set on the
        // activity during that call.
        readerPreviewActivity.pdf2WordPreview = previewInfo;
        ReaderPreviewActivity.handlePdf2WordResult(readerPreviewActivity, true, false, -1);
    }

    @Override // pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper.ConvertCallback
    public final void onProgress(float f) {
        ReaderPreviewActivity readerPreviewActivity = this.activity;
        Pdf2WordProgress pdf2WordProgress = readerPreviewActivity.pdf2WordProgress;
        if (pdf2WordProgress != null) {
            // The cast truncates toward zero, so 42.9 becomes 42; no range clamping happens here.
            pdf2WordProgress.setCurrentProgress((int) f);
        }
    }


}
