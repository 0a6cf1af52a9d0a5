/*
 * Follows the same sequence as ReaderPreviewCallback but with its own event strings and true as
 * processEntity's second argument. It logs an event describing the entity, hands the entity and
 * the stored flag to the FileActionDialog, and returns Unit.
 */
package app.ui;

import android.app.Activity;

import app.analytics.EventLogger;
import app.functions.ActionCallback;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class ReaderPreviewSecondCallback
implements ActionCallback {

    public final FileActionDialog host;
    public final PdfPreviewEntity entity;
    public final boolean flag;

    @Override
    public final Object invoke() {
        FileActionDialog fileActionDialog = this.host;
        Activity activity = fileActionDialog.activity;
        String tag = i_2.k("PmkBZQdtN3Jl", "USP8TlEn");
        String name = i_2.k("JDJZbTJfAG8PZzpjPGkWaw==", "hBjroFI6");
        PdfPreviewEntity pdfPreviewEntity = this.entity;
        EventLogger.logEventWithValue(activity, tag, name, fileActionDialog.describeEntity(pdfPreviewEntity), false);
        // Passing true here is the only difference in this call from ReaderPreviewCallback, which
        // passes false.
        fileActionDialog.processEntity(pdfPreviewEntity, true, this.flag);
        return kotlin.Unit.INSTANCE;
    }

    public ReaderPreviewSecondCallback(FileActionDialog fileActionDialog, PdfPreviewEntity pdfPreviewEntity, boolean bl2) {
        this.host = fileActionDialog;
        this.entity = pdfPreviewEntity;
        this.flag = bl2;
    }
}
