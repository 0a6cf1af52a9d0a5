/*
 * Runs once a file has been prepared for translation. It dismisses the loading dialog, updates the
 * entity's preview with the new file name and closes the confirm dialog with dismiss reason 2. It
 * then either opens TranslatePDFFileActivity with the chosen language index or, when translate is
 * false, shows a toast instead.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools;

import app.ui.ConfirmDialog2;

import app.ordering.AppUtils;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFFileActivity;

import app.ads2.ToastHelper;

public final class TranslateStartTask implements Runnable {
    public final BaseOperatePDFActivity activity;
    public final PdfPreviewEntity entity;
    public final String fileName;
    public final ConfirmDialog2 dialog;
    public final boolean translate;
    public final int languageIndex;

    public TranslateStartTask(BaseOperatePDFActivity activity, PdfPreviewEntity entity, String fileName, ConfirmDialog2 dialog, boolean translate, int languageIndex) {
        this.activity = activity;
        this.entity = entity;
        this.fileName = fileName;
        this.dialog = dialog;
        this.translate = translate;
        this.languageIndex = languageIndex;
    }

    @Override
    public final void run() {
        BaseOperatePDFActivity activity = this.activity;
        activity.dismissLoadingDialog();
        PdfPreviewEntity entity = this.entity;
        String fileName = this.fileName;
        AppUtils.updatePreview(entity, null, fileName);
        ConfirmDialog2 dialog = this.dialog;
        // The reason is set before dismiss(), so any dismissal handling that reads it sees 2.
        dialog.dismissReason = 2;
        dialog.dismiss();
        if (this.translate) {
            String routeFrom = activity.getRouteFrom();
            // Only the route, file name and language index are passed beyond the activity and
            // entity; the remaining trailing arguments are null.
            TranslatePDFFileActivity.Companion.start(activity, entity, routeFrom, fileName, this.languageIndex, null, null, null, null, null);
        } else {
            ToastHelper.showToastAtOffset(activity, activity.getString(2131953435), true, null, -1);
        }
    }
}
