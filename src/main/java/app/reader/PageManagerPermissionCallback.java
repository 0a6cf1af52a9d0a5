package app.reader;

import app.ads2.AnalyticsLogger;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

/**
 * The reader's page-manager entry once the permission step answered: kind 4 of
 * app.handlers.MultiEventHandler, copied here to stand with its callers (ActionClickListener,
 * PreviewToolsResultCallback 304-307); the dispatcher's other kinds reach Firebase transport and remote-config
 * internals. A document the app may not write shows the permission tip (the page manager saves over
 * it); in the reader's edit mode the edit is left first; else the page manager opens at the page shown.
 */
public final class PageManagerPermissionCallback implements BasePdfActivity.PermissionCallback {
    public final ReaderPreviewActivity owner;
    public final PdfPreviewEntity payload;

    public PageManagerPermissionCallback(ReaderPreviewActivity owner, PdfPreviewEntity payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onResult(boolean granted) {
        ReaderPreviewActivity readerPreviewActivity = owner;
        PdfPreviewEntity pdfPreviewEntity = payload;
        if (pdfPreviewEntity == null) {
            readerPreviewActivity.getClass();
        } else if (readerPreviewActivity.isReadOnly) {
            readerPreviewActivity.showToast(readerPreviewActivity.getResources().getString(R.string.permission_tips));
        } else {
            if (readerPreviewActivity.isEnterEditMode) {
                readerPreviewActivity.exitEditOrSearch();
            } else {
                PDFPageManagerActivity.Companion.start(readerPreviewActivity.readerView != null ? readerPreviewActivity.readerView.getDisplayedViewIndex() : 0, readerPreviewActivity, i_2.k("KHIIdjFldw==", "sM0Xq0UW"), readerPreviewActivity.filePath, pdfPreviewEntity, readerPreviewActivity.toolsRouteParm);
            }
            AnalyticsLogger.logEvent(readerPreviewActivity, i_2.k("ImlVdwptA3Jl", "dZD2w8xB"), i_2.k("A2lcdy5vImVobQlnQmFRZQ5jBGkTaw==", "V1u9CP68"), null);
        }
    }
}
