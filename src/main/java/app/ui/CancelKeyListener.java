package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import pdf.pdfreader.viewer.editor.free.ui.convert.ConvertCallback;

public final class CancelKeyListener implements DialogInterface.OnKeyListener {
    public final ThumbnailPreviewDialog dialog;

    public CancelKeyListener(ThumbnailPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Back key: notify the listener, then cancel the dialog
        if (i == 4) {
            ConvertCallback convertCallback = this.dialog.actionListener;
            if (convertCallback != null) {
                convertCallback.invoke();
            }
            this.dialog.cancel();
        }
        return false;
    }
}
