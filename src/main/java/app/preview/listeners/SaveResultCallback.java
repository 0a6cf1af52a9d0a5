/*
 * Relays a save outcome fixed at construction to a wrapped ResultCallback and ignores the object
 * it is given. On success it also clears the reader's modified flag and, unless quiet, shows a
 * toast. The wrapped callback is notified first and must not be null.
 */
package app.preview.listeners;

import callback.ResultCallback;

import lib.zj.pdfeditor.ReaderView;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class SaveResultCallback implements ResultCallback {
    public final ReaderPreviewActivity activity;
    public final ResultCallback callback;
    public final boolean success;
    public final boolean quiet;

    public SaveResultCallback(ReaderPreviewActivity readerPreviewActivity, ResultCallback callback, boolean z, boolean z2) {
        this.activity = readerPreviewActivity;
        this.callback = callback;
        this.success = z;
        this.quiet = z2;
    }

    @Override
    public final void onResult(Object obj) {
        this.callback.onResult(Boolean.valueOf(this.success));
        if (this.success) {
            ReaderPreviewActivity readerPreviewActivity = this.activity;
            ReaderView readerView = readerPreviewActivity.readerView;
            if (readerView != null) {
                readerView.setModified(false);
            }
            // quiet only suppresses the toast; the modified flag is cleared on success either way.
            if (!this.quiet) {
                readerPreviewActivity.showToast(true, 2131232131, readerPreviewActivity.getString(2131951678), false, false);
            }
        }
    }
}
