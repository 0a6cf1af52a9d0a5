/*
 * Observer that serves two owners, chosen by kind. Kind 0 applies an EntryChangeEvent to the old
 * search activity's cached entries. Any other kind refreshes the first row of a
 * DocumentListFragment's folder adapter when true arrives. Kind and target must match, or the
 * casts fail.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import java.util.Iterator;

import androidx.lifecycle.Observer;
import app.folderlist.FolderAdapter;
import app.font.keys.EntryChangeEvent;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.frag.DocumentListFragment;

public final class OldSearchResultObserver implements Observer {
    public final int kind;
    public final Object target;

    public OldSearchResultObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                EntryChangeEvent event = (EntryChangeEvent) obj;
                ReaderOldSearchActivity readerOldSearchActivity = (ReaderOldSearchActivity) target;
                if (event != null) {
                    // Linear scan of allEntries that stops at the first entity whose id equals the
                    // event id. Later entries with the same id keep their old value.
                    Iterator it = readerOldSearchActivity.allEntries.iterator();
                    while (it.hasNext()) {
                        PdfPreviewEntity pdfPreviewEntity = (PdfPreviewEntity) it.next();
                        if (pdfPreviewEntity.getId() == event.id) {
                            // Writes event.value into the cached entity in place. No adapter
                            // notification is sent from here.
                            pdfPreviewEntity.setOtherStrTwo(event.value);
                            return;
                        }
                    }
                } else {
                    String str = ReaderOldSearchActivity.EXTRA_MODE;
                }
                return;
            default:
                Boolean bool = (Boolean) obj;
                int defaultState = DocumentListFragment.defaultState;
                DocumentListFragment documentListFragment = (DocumentListFragment) target;
                documentListFragment.getClass();
                FolderAdapter folderAdapter;
                // Needs a non-null true, an attached adapter and at least one item. For example,
                // an adapter with 0 items is skipped, so notifyItemChanged(0) never targets a
                // missing row.
                if (bool != null && bool.booleanValue() && (folderAdapter = documentListFragment.adapter) != null && folderAdapter.items.size() > 0) {
                    documentListFragment.adapter.notifyItemChanged(0);
                    return;
                }
                return;
        }
    }
}
