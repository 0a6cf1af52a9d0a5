/*
 * Clears a preview row's one-time highlight: run() resets the entity's flag so later binds skip
 * the badge, then hides this holder's badge. PreviewAdapter posts it 2200 ms after binding a
 * flagged row.
 */
package app.files.adapter;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class HighlightResetTask implements Runnable {
    public final PdfPreviewEntity entity;
    public final PreviewAdapter.PreviewViewHolder holder;

    public HighlightResetTask(PdfPreviewEntity pdfPreviewEntity, PreviewAdapter.PreviewViewHolder previewViewHolder) {
        this.entity = pdfPreviewEntity;
        this.holder = previewViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        entity.setHighlightOnce(false);
        holder.highlightBadge.setVisibility(8);
    }
}
