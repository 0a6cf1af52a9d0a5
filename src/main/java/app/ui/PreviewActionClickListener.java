package app.ui;

import android.view.View;

import app.ads2.ViewClickListener;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class PreviewActionClickListener extends ViewClickListener {
    public final PreviewEntityListener callback;
    public final PdfPreviewEntity preview;
    public final int mode;
    public final PreviewMenuSheet2 dialog;

    public PreviewActionClickListener(final PreviewMenuSheet2 dialog, final PreviewEntityListener callback, final PdfPreviewEntity preview, final int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.callback = callback;
        this.preview = preview;
    }

    @Override
    public void onViewClick(final View view) {

        switch (this.mode) {
            case 0: {
                this.dialog.cancel();
                if (this.callback != null) {
                    this.callback.onMarkRead(this.preview);
                    break;
                }
                break;
            }
            default: {
                if (this.callback != null) {
                    this.callback.onRename(this.preview);
                }
                this.dialog.cancel();
                break;
            }
        }
    }
}
