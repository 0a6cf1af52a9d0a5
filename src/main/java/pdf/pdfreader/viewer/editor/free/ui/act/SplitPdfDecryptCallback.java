/*
 * Password result handler for one search entry. When the result list has at least one
 * DecryptContainer, it logs an event and starts ReaderSplitPdfActivity on a copy of the entity
 * pointed at that container's new path. It then calls canShowFullAd. An empty list does nothing,
 * and the operation value reaches the start call unchanged.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import java.util.List;

import kotlin.collections.i_2;
import app.analytics.EventLogger;
import app.ads4.FullAdHelper;
import app.telnonix.PasswordPresenter;
import app.util.PdfUtils;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer;

public final class SplitPdfDecryptCallback implements PasswordPresenter.ResultHandler {
    public final ReaderOldSearchActivity.EntryActionListener callbackOwner;
    public final PdfPreviewEntity entity;
    public final int operation;

    public SplitPdfDecryptCallback(ReaderOldSearchActivity.EntryActionListener entryActionListener, PdfPreviewEntity pdfPreviewEntity, int operation) {
        this.callbackOwner = entryActionListener;
        this.entity = pdfPreviewEntity;
        this.operation = operation;
    }

    @Override
    public final void onResult(List list) {
        ReaderOldSearchActivity.EntryActionListener entryActionListener = this.callbackOwner;
        entryActionListener.getClass();
        // Only the first container is used. For example, with two results, the second one's path
        // is ignored.
        if (list.size() > 0) {
            ReaderOldSearchActivity readerOldSearchActivity = entryActionListener.activity;
            EventLogger.logEventWithValue(readerOldSearchActivity, i_2.k("J3BcaXQ=", "eZBWk8uv"), i_2.k("O2gCbytlMW0TXyBoG3c=", "g0Ff8Oo0"), i_2.k("J2VRcjZo", "Xepxh1ul"), false);
            ReaderSplitPdfActivity.Companion companion = ReaderSplitPdfActivity.Companion;
            // copyEntityWithPath makes an entity for the new path, and that entity is passed below
            // in place of the original.
            String newPath = ((DecryptContainer) list.get(0)).getNewPath();
            PdfPreviewEntity pdfPreviewEntity = this.entity;
            companion.getClass();
            ReaderSplitPdfActivity.Companion.start(this.operation, readerOldSearchActivity, i_2.k("K2UMcjto", "v5T0VmEW"), i_2.k("K2UMcjtoB3Qbbz9z", "DFoXaZBt"), PdfUtils.copyEntityWithPath(newPath, pdfPreviewEntity), null);
            // Runs only after the split screen has been started.
            FullAdHelper.INSTANCE.canShowFullAd(readerOldSearchActivity);
        }
    }
}
