/*
 * Handles clicks for two owner types chosen by actionType. With 0 it calls onCopy and then cancels
 * a FileRenameDialog. Otherwise it cancels a PreviewMenuSheet2 first and then calls onMarkRead.
 */
package app.ui;

import android.view.View;
import app.ads2.ViewClickListener;
import app.dialog.BaseDialog;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class PreviewOptionClickListener extends ViewClickListener {
    public final BaseDialog owner;
    public final PreviewEntityListener listener;
    public final PdfPreviewEntity preview;
    /**
     * Must match the owner's concrete type, or the cancel cast throws ClassCastException.
     */
    public final int actionType;

    public PreviewOptionClickListener(BaseDialog owner, PreviewEntityListener listener,
                                      PdfPreviewEntity preview, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.listener = listener;
        this.preview = preview;
    }

    @Override
    public final void onViewClick(View view) {
        if (actionType == 0) {
            PreviewEntityListener listener = this.listener;
            if (listener != null) {
                listener.onCopy(preview);
            }
            ((FileRenameDialog) owner).cancel();
            return;
        }
        ((PreviewMenuSheet2) owner).cancel();
        PreviewEntityListener listener = this.listener;
        if (listener != null) {
            listener.onMarkRead(preview);
        }
    }
}
