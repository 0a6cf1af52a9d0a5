/*
 * Completes the PDF-to-Word request for one entity. It clears the dialog's isPending flag, passes
 * the entity and the dialog's needsPassword value to the listener's onArchive, and then cancels
 * the dialog.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class PdfToWordCallback implements Function0 {
    public final PdfPreviewEntity entity;
    public final PreviewEntityListener listener;
    public final Pdf2WordClickHandler owner;

    public PdfToWordCallback(Pdf2WordClickHandler pdf2WordClickHandler, PreviewEntityListener previewEntityListener, PdfPreviewEntity pdfPreviewEntity) {
        this.owner = pdf2WordClickHandler;
        this.listener = previewEntityListener;
        this.entity = pdfPreviewEntity;
    }

    @Override
    public final Object invoke() {
        // needsPassword is read when invoke runs, so the listener receives whatever value
        // PreviewInfoLoader has stored on the dialog by that time.
        FileRenameDialog dialog = owner.owner;
        dialog.isPending = false;
        PreviewEntityListener previewEntityListener = listener;
        if (previewEntityListener != null) {
            previewEntityListener.onArchive(entity, dialog.needsPassword);
        }
        dialog.cancel();
        return null;
    }
}
