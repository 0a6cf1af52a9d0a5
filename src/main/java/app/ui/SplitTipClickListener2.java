/*
 * Handles a tap on a FileRenameDialog for one entity. It writes false under
 * key_need_show_split_tip, reports onMove with the dialog's actionFlag and sourceType when a
 * listener is set, and cancels the dialog in every case.
 */
package app.ui;

import android.view.View;

import app.ads2.PrefsHelper;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class SplitTipClickListener2 implements View.OnClickListener {
    public final FileRenameDialog dialog;
    public final PreviewEntityListener listener;
    public final PdfPreviewEntity entity;

    public SplitTipClickListener2(FileRenameDialog dialog, PreviewEntityListener listener, PdfPreviewEntity entity) {
        this.dialog = dialog;
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        PrefsHelper.putBoolean(v.getContext(), "key_need_show_split_tip", false);
        FileRenameDialog dialog = this.dialog;
        PreviewEntityListener listener = this.listener;

        if (listener != null) {
            boolean should = dialog.actionFlag;
            // Both values are read from the dialog at click time, not when this listener was
            // built.
            int kind = dialog.sourceType;

            listener.onMove(entity, should, kind);
        }

        dialog.cancel();
    }
}
