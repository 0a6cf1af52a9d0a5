/*
 * Serves two buttons of a FileRenameDialog. An actionType of 0 passes the preview to onDelete, and
 * any other value passes it to onLock. The dialog is cancelled after the callback in both cases.
 */
package app.ui;

import android.view.View;
import app.ads2.ViewClickListener;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class PreviewMenuActionListener extends ViewClickListener {
    public final FileRenameDialog dialog;
    public final PreviewEntityListener listener;
    public final PdfPreviewEntity preview;
    public final int actionType;

    public PreviewMenuActionListener(FileRenameDialog dialog, PreviewEntityListener listener,
                                     PdfPreviewEntity preview, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
        this.listener = listener;
        this.preview = preview;
    }

    @Override
    public final void onViewClick(View view) {
        // Only 0 is tested, so every nonzero actionType takes the onLock path.
        if (actionType == 0) {
            PreviewEntityListener listener = this.listener;
            // When the listener is null, no callback runs, but the dialog is still cancelled.
            if (listener != null) {
                listener.onDelete(preview);
            }
            dialog.cancel();
            return;
        }
        PreviewEntityListener listener = this.listener;
        if (listener != null) {
            listener.onLock(preview);
        }
        dialog.cancel();
    }
}
