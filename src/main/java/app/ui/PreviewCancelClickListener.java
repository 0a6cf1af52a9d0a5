package app.ui;

import android.view.View;

import app.ads2.ViewClickListener;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class PreviewCancelClickListener extends ViewClickListener {
    public final FileRenameDialog dialog;
    public final PreviewEntityListener callback;
    public final PdfPreviewEntity preview;

    public PreviewCancelClickListener(final FileRenameDialog dialog, final PreviewEntityListener callback, final PdfPreviewEntity preview) {
        this.dialog = dialog;
        this.callback = callback;
        this.preview = preview;
    }

    @Override
    public void onViewClick(final View view) {
        if (this.callback != null) {
            this.callback.onFavorite(this.preview);
        }
        this.dialog.cancel();
    }
}
