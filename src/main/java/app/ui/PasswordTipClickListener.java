/*
 * Handles two actions on a FileRenameDialog for one entity, chosen by kind, and cancels the dialog
 * after either one. Kind 0 reports onPin with the dialog's actionFlag; any other kind reports
 * onExport.
 */
package app.ui;

import android.view.View;

import app.ads2.PrefsHelper;
import app.ads2.ViewClickListener;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class PasswordTipClickListener extends ViewClickListener {
    public final int kind;
    public final FileRenameDialog dialog;
    public final PreviewEntityListener listener;
    public final PdfPreviewEntity entity;

    public PasswordTipClickListener(FileRenameDialog dialog, PreviewEntityListener listener, PdfPreviewEntity entity, int kind) {
        super();
        this.kind = kind;
        this.dialog = dialog;
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public final void onViewClick(View v) {
        if (this.kind == 0) {
            // Written before the listener check, so the tip flag is stored as false even when no
            // listener is set.
            PrefsHelper.putBoolean(v.getContext(), "key_need_show_password_tip", false);
            FileRenameDialog renameDialog = this.dialog;
            PreviewEntityListener entityListener = this.listener;
            if (entityListener != null) {
                boolean flag = renameDialog.actionFlag;
                entityListener.onPin(this.entity, flag);
            }

            // The dialog is cancelled whether or not a listener was called.
            renameDialog.cancel();
        } else {
            PreviewEntityListener entityListener = this.listener;
            if (entityListener != null) {
                entityListener.onExport(this.entity);
            }

            this.dialog.cancel();
        }
    }
}
