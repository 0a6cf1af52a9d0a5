/*
 * Handles clicks for two owner types chosen by actionType. With 0 it cancels a FileRenameDialog
 * first and then calls onMarkRead. Otherwise it calls onDelete and then cancels a
 * PreviewMenuSheet2.
 */
package app.ui;

import android.view.View;
import app.ads2.ViewClickListener;
import app.dialog.BaseDialog;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class PreviewSheetClickListener extends ViewClickListener {
    public final BaseDialog dialog;
    public final PreviewEntityListener listener;
    public final PdfPreviewEntity preview;
    /**
     * Must match the dialog's real type, or the cast throws ClassCastException.
     */
    public final int actionType;

    public PreviewSheetClickListener(BaseDialog dialog, PreviewEntityListener listener,
                                     PdfPreviewEntity preview, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
        this.listener = listener;
        this.preview = preview;
    }

    @Override
    public final void onViewClick(View view) {
        if (actionType == 0) {
            ((FileRenameDialog) dialog).cancel();
            PreviewEntityListener listener = this.listener;
            if (listener != null) {
                listener.onMarkRead(preview);
            }
            return;
        }
        PreviewEntityListener listener = this.listener;
        if (listener != null) {
            listener.onDelete(preview);
        }
        ((PreviewMenuSheet2) dialog).cancel();
    }
}
