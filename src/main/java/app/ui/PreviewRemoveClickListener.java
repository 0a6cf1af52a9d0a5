/*
 * Passes the stored preview to the listener's onPrint callback on click, then cancels the owning
 * PreviewMenuSheet2.
 */
package app.ui;

import android.view.View;
import app.ads2.ViewClickListener;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class PreviewRemoveClickListener extends ViewClickListener {
    public final PreviewMenuSheet2 dialog;
    public final PreviewEntityListener listener;
    public final PdfPreviewEntity preview;

    public PreviewRemoveClickListener(PreviewMenuSheet2 dialog, PreviewEntityListener listener,
                                      PdfPreviewEntity preview) {
        this.dialog = dialog;
        this.listener = listener;
        this.preview = preview;
    }

    @Override
    public final void onViewClick(View view) {
        PreviewEntityListener listener = this.listener;
        // A null listener skips only the callback; the sheet is always cancelled.
        if (listener != null) {
            listener.onPrint(preview);
        }
        dialog.cancel();
    }
}
