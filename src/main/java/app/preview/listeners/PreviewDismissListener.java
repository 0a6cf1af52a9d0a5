/*
 * Records the moment a popup is dismissed, in milliseconds from System.currentTimeMillis, into the
 * activity's popupDismissTime; nothing else happens on dismiss.
 */
package app.preview.listeners;

import android.widget.PopupWindow;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class PreviewDismissListener implements PopupWindow.OnDismissListener {
    public final ReaderPreviewActivity activity;

    public PreviewDismissListener(ReaderPreviewActivity readerPreviewActivity) {
        this.activity = readerPreviewActivity;
    }

    @Override
    public final void onDismiss() {
        ReaderPreviewActivity readerPreviewActivity = this.activity;
        readerPreviewActivity.popupDismissTime = System.currentTimeMillis();
    }
}
