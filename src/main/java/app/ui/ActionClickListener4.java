/*
 * Turns a click on a preview-menu action into a PreviewEntityListener call for the held
 * PdfPreviewEntity, then closes the dialog that showed it. The kind picks the action and also
 * decides how the dialog field is cast. Callers must pass a FileRenameDialog with kinds 0 and 1
 * and a PreviewMenuSheet2 with any other kind, or the click throws ClassCastException.
 */
package app.ui;

import android.view.View;

import app.ads2.ViewClickListener;
import app.dialog.BaseDialog;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class ActionClickListener4 extends ViewClickListener {
    public final int kind;
    public final BaseDialog dialog;
    public final PreviewEntityListener listener;
    public final PdfPreviewEntity entity;

    public ActionClickListener4(BaseDialog dialog, PreviewEntityListener listener, PdfPreviewEntity entity, int kind) {
        super();
        this.kind = kind;
        this.dialog = dialog;
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public final void onViewClick(View v) {
        // A null listener skips only the callback; every branch still cancels the dialog.
        switch (this.kind) {
            case 0: {
                PreviewEntityListener entityListener = this.listener;
                if (entityListener != null) {
                    entityListener.onPrint(this.entity);
                }

                ((FileRenameDialog) this.dialog).cancel();
                break;
            }
            // This branch cancels the dialog before onMarkRead runs, the reverse of kind 0's
            // order.
            case 1: {
                ((FileRenameDialog) this.dialog).cancel();
                PreviewEntityListener entityListener = this.listener;
                if (entityListener != null) {
                    entityListener.onMarkRead(this.entity);
                }
                break;
            }
            default: {
                PreviewEntityListener entityListener = this.listener;
                if (entityListener != null) {
                    entityListener.onOpen(this.entity);
                }

                ((PreviewMenuSheet2) this.dialog).cancel();
            }
        }

    }
}
