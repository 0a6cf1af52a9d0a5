/*
 * Handles clicks for two owner types chosen by actionType. With 0 it calls onRename and cancels
 * the owner as a FileRenameDialog; otherwise it calls onCopy and cancels the owner as a
 * PreviewMenuSheet2.
 */
package app.ui;

import android.view.View;
import app.ads2.ViewClickListener;
import app.dialog.BaseDialog;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class PreviewMenuClickListener extends ViewClickListener {
    public final BaseDialog owner;
    public final PreviewEntityListener listener;
    public final PdfPreviewEntity preview;
    /**
     * Must agree with the owner's real type. A mismatched pair throws ClassCastException at the
     * cancel cast, after the callback has already run.
     */
    public final int actionType;

    public PreviewMenuClickListener(BaseDialog owner, PreviewEntityListener listener,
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
            // A null listener skips the callback, but the owner is still cancelled.
            if (listener != null) {
                listener.onRename(preview);
            }
            ((FileRenameDialog) owner).cancel();
            return;
        }
        PreviewEntityListener listener = this.listener;
        if (listener != null) {
            listener.onCopy(preview);
        }
        ((PreviewMenuSheet2) owner).cancel();
    }
}
