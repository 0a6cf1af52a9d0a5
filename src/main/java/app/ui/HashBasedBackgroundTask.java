package app.ui;

import android.view.View;

import app.ads2.ViewClickListener;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

/**
 * The file sheet's (PreviewMenuSheet2) password row, kind 2, its only caller's: as the rename
 * sheet's password row (PasswordTipClickListener 0) it hands the file to onPin with the file's
 * flag (isOtherBoolOne, that sheet's actionFlag), then the sheet closes, with or without a
 * listener.
 */
public final class HashBasedBackgroundTask extends ViewClickListener {
    public final PreviewMenuSheet2 dialog;
    public final PreviewEntityListener listener;
    public final PdfPreviewEntity entity;
    public final int kind;

    public HashBasedBackgroundTask(PreviewMenuSheet2 dialog, PreviewEntityListener listener, PdfPreviewEntity entity, int kind) {
        this.dialog = dialog;
        this.listener = listener;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public final void onViewClick(View view) {
        if (kind != 2) {
            return;
        }
        if (listener != null) {
            listener.onPin(entity, entity.isOtherBoolOne());
        }
        dialog.cancel();
    }
}
