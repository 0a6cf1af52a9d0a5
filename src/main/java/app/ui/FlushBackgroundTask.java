package app.ui;

import android.view.View;

import app.ads2.ViewClickListener;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

/**
 * The file sheet's (PreviewMenuSheet2) delete row: the file goes to the listener's onLock, which
 * is the delete of the sheet's listeners (the search screen's message 3 and the folder list's
 * FileMoreActionHandler ask, then delete); the sheet closes, with or without a listener.
 */
public final class FlushBackgroundTask extends ViewClickListener {
    public final PreviewMenuSheet2 dialog;
    public final PreviewEntityListener listener;
    public final PdfPreviewEntity entity;

    public FlushBackgroundTask(PreviewMenuSheet2 dialog, PreviewEntityListener listener, PdfPreviewEntity entity) {
        this.dialog = dialog;
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public final void onViewClick(View view) {
        if (listener != null) {
            listener.onLock(entity);
        }
        dialog.cancel();
    }
}
