/*
 * Removes one document entity from a list fragment. It logs an analytics event and clears the
 * entity's recent flag in the fragment's entity list. It then finds the entity in the fragment's
 * main list and adapter, deletes it from the database and removes it from both lists. Finally it
 * notifies the adapter, posts an EntityRemovedEvent and refreshes the fragment. Every lookup first
 * tries object equality through indexOf and then falls back to comparing getId(), so a different
 * instance with the same id is still found.
 */
package pdf.pdfreader.viewer.editor.free.ui.frag;

import org.greenrobot.eventbus.EventBus;
import java.util.ArrayList;

import app.folderlist.FolderAdapter;
import analytics.AnalyticsLogger;
import database.PdfDbHelper;
import event.EntityRemovedEvent;
import model.FolderItem;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils;

public final class DeleteEntityTask extends tasks.BackgroundTask {

    public final PdfPreviewEntity entity;
    public final DocumentListFragment fragment;

    public DeleteEntityTask(DocumentListFragment fragment, PdfPreviewEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void execute() {

        DocumentListFragment f = this.fragment;
        PdfPreviewEntity e = this.entity;

        // analytics
        if (e != null) {

            String a1 = kotlin.collections.i_2.k("MmlcZQptA3Jl", "lVlbDCAz");
            String a2 = kotlin.collections.i_2.k("PmkBZTVvKmUrcjZtG3YgXzFvOGU=", "xK3afvyB");

            // The logged value is the entity's getOtherStrOne() passed through PathUtils.sanitize.
            String path = PathUtils.sanitize(e.getOtherStrOne());

            AnalyticsLogger.logEvent(f.l(), a1, a2, path, false);
        }

        ArrayList<PdfPreviewEntity> list = f.getEntityList();
        // Without the fragment's entity list the task stops here, so nothing is removed from the
        // main list, the adapter or the database.
        if (list == null) return;

        int idx = list.indexOf(e);

        // indexOf relies on equals. When it misses, the loop clears the recent flag on the first
        // element with the same id only; when it hits, the flag is cleared on e itself, which
        // equals the listed element.
        if (idx == -1) {

            for (int i = 0; i < list.size(); i++) {

                FolderItem it = list.get(i);

                if (it instanceof PdfPreviewEntity) {

                    PdfPreviewEntity pe = (PdfPreviewEntity) it;

                    if (pe.getId() == e.getId()) {

                        pe.setRecent(0);
                        break;
                    }
                }
            }

        } else {

            e.setRecent(0);
        }

        ArrayList<PdfPreviewEntity> main = f.entities;

        if (main != null && main.size() > 0) {

            int index = main.indexOf(e);

            // This is an id fallback for the main list. If no id matches, index stays -1, the
            // bounds check below fails and the whole removal is skipped.
            if (index == -1) {

                for (int i = 0; i < main.size(); i++) {

                    FolderItem it = main.get(i);

                    if (it instanceof PdfPreviewEntity &&
                            ((PdfPreviewEntity) it).getId() == e.getId()) {

                        index = i;
                        break;
                    }
                }
            }

            if (index < main.size() && index >= 0) {

                FolderItem it = main.get(index);

                if (it instanceof PdfPreviewEntity) {

                    PdfPreviewEntity pe = (PdfPreviewEntity) it;
                    pe.setRecent(0);

                    FolderAdapter adapter = f.adapter;
                    // A missing adapter returns before the database delete, so the entity stays in
                    // the database and in the main list.
                    if (adapter == null) return;

                    ArrayList<FolderItem> items = adapter.items;

                    // position of the entity in the adapter, or -1 when absent
                    int idx2 = -1;

                    if (items != null) {

                        // First tries the same position in the adapter, on the assumption that
                        // adapter items line up with the main list, and accepts it only if the ids
                        // match. For example, with main index 3 and a different id at adapter
                        // position 3, the scan below runs and may find the entity at position 5,
                        // so idx2 becomes 5.
                        if (index < items.size()) {

                            FolderItem it2 = items.get(index);

                            if (it2 instanceof PdfPreviewEntity &&
                                    ((PdfPreviewEntity) it2).getId() == e.getId()) {

                                PdfPreviewEntity pe2 = (PdfPreviewEntity) it2;
                                pe2.setRecent(0);

                                idx2 = index;
                            }
                        }

                        if (idx2 == -1) {

                            for (int i = 0; i < items.size(); i++) {

                                FolderItem it2 = items.get(i);

                                if (it2 instanceof PdfPreviewEntity &&
                                        ((PdfPreviewEntity) it2).getId() == e.getId()) {

                                    ((PdfPreviewEntity) it2).setRecent(0);
                                    idx2 = i;
                                    break;
                                }
                            }
                        }
                    }

                    PdfDbHelper helper = PdfDbHelper.getInstance(f.contextRef.get());

                    // The row is deleted from the database before either in-memory list changes.
                    helper.delete(pe);

                    // Removes by the position found above, which only matches when f.entities is
                    // still the same list read into main.
                    f.entities.remove(index);

                    if (items != null) {

                        // The adapter row is removed and notified only when the id was found,
                        // using the same position for both calls so that the view and the data
                        // stay in step.
                        if (idx2 >= 0 && idx2 < items.size()) {

                            items.remove(idx2);
                            f.adapter.notifyItemRemoved(idx2);
                        }
                    }

                    EventBus bus = EventBus.getDefault();
                    bus.post(new EntityRemovedEvent());

                    f.refresh();
                }
            }
        }
    }
}
