/*
 * Turns off the one-shot highlight on a search result by clearing the flag on the entity and
 * hiding the highlight view on its row holder.
 */
package app.folderlist;

import adapters.SearchResultsAdapter;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class HighlightResetRunnable implements Runnable {
    public final PdfPreviewEntity entity;
    public final SearchResultsAdapter.ResultHolder holder;

    public HighlightResetRunnable(PdfPreviewEntity entity, SearchResultsAdapter.ResultHolder holder) {
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public final void run() {
        PdfPreviewEntity entity = this.entity;
        entity.setHighlightOnce(false);
        // 8 is View.GONE, so the view also gives up its layout space.
        this.holder.highlightView.setVisibility(8);
    }
}
