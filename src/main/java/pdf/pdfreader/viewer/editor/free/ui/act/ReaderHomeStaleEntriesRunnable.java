/*
 * Removes preview entries whose files have disappeared. It collects the paths of the given
 * entities, then walks a snapshot of the activity's previewEntities. Each entry whose path is in
 * that set and whose file no longer exists is recorded, and its stored preview is deleted through
 * FileRepository. The recorded entries are then removed from previewEntities in a task posted to
 * uiHandler, which also asks the home fragment to post a file list event.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import pdf.pdfreader.viewer.editor.free.data.FileRepository;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions;

public final class ReaderHomeStaleEntriesRunnable implements Runnable {
    public final ReaderHomeActivity activity;
    public final ArrayList entities;

    public ReaderHomeStaleEntriesRunnable(ReaderHomeActivity readerHomeActivity, ArrayList arrayList) {
        this.activity = readerHomeActivity;
        this.entities = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReaderHomeActivity this$0 = this.activity;
        // An empty previewEntities list leaves nothing to check, so no task is posted.
        if (this$0.previewEntities.isEmpty()) {
            return;
        }
        Set pathSet = new HashSet();
        Iterator it = this.entities.iterator();
        while (it.hasNext()) {
            pathSet.add(((PdfPreviewEntity) it.next()).getPath());
        }
        // Entries whose files no longer exist are removed and handed back on the UI side.
        List list = new ArrayList();
        // Iterating over a copy keeps the loop unaffected by later changes to previewEntities,
        // such as the posted removal.
        Iterator entryIterator = new ArrayList(this$0.previewEntities).iterator();
        while (true) {
            if (!entryIterator.hasNext()) {
                final List removed = list;
                // The task is posted even when nothing was found; removeAll with an empty list
                // changes nothing, but the file list event is still posted.
                this$0.uiHandler.post(() -> {
                    ReaderHomeActivity activity = this.activity;
                    if (ActivityExtensions.isFinishingOrDestroyed(activity)) {
                        return;
                    }
                    activity.previewEntities.removeAll(removed);
                    if (activity.homeFragment != null) {
                        activity.homeFragment.postFileListEvent();
                    }
                });
                return;
            }
            PdfPreviewEntity pdfPreviewEntity = (PdfPreviewEntity) entryIterator.next();
            // Only entries named in the given entities are tested. For example, with entities A
            // and B and previews A and C, only A's file is checked.
            if (pathSet.contains(pdfPreviewEntity.getPath()) && !new File(pdfPreviewEntity.getPath()).exists()) {
                list.add(pdfPreviewEntity);
                FileRepository.INSTANCE.deletePreview(pdfPreviewEntity);
            }
        }
    }
}
