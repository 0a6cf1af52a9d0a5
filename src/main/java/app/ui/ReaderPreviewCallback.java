/*
 * Logs an event describing the entity, then asks the FileActionDialog to process that entity with
 * false as the second argument and the stored flag as the third, and returns Unit.
 */
package app.ui;

import android.app.Activity;

import app.analytics.EventLogger;
import app.functions.ActionCallback;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class ReaderPreviewCallback
implements ActionCallback {

    public final FileActionDialog host;
    public final PdfPreviewEntity entity;
    /**
     * Passed unchanged as the third argument of processEntity.
     */
    public final boolean flag;

    @Override
    public final Object invoke() {
        FileActionDialog fileActionDialog = this.host;
        Activity activity = fileActionDialog.activity;
        String tag = i_2.k("MmlcZQptA3Jl", "tETeZ6YK");
        String name = i_2.k("KDIEbT9fMW0TXzBsHWNr", "h1QpaU2f");
        PdfPreviewEntity pdfPreviewEntity = this.entity;
        // Logging comes before processing, so the event is recorded even if processEntity throws.
        EventLogger.logEventWithValue(activity, tag, name, fileActionDialog.describeEntity(pdfPreviewEntity), false);
        fileActionDialog.processEntity(pdfPreviewEntity, false, this.flag);
        return kotlin.Unit.INSTANCE;
    }

    public ReaderPreviewCallback(FileActionDialog fileActionDialog, PdfPreviewEntity pdfPreviewEntity, boolean bl2) {
        this.host = fileActionDialog;
        this.entity = pdfPreviewEntity;
        this.flag = bl2;
    }
}
