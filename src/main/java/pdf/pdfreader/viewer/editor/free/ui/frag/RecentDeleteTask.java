package pdf.pdfreader.viewer.editor.free.ui.frag;

import org.greenrobot.eventbus.EventBus;
import java.util.ArrayList;

import database.PdfDbHelper;
import event.ListRefreshEvent;
import event.SelectionChangedEvent;
import model.FolderItem;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

/**
 * Deletes a batch of selected entities from a list fragment and the database. For each entity it
 * finds the list position by equality or by matching getId(), clears the recent flag, deletes the
 * database row, removes the entry by index and calls fragment.onEntityRemoved. After the batch it
 * posts one ListRefreshEvent and refreshes the fragment. Whatever happens with the batch, it then
 * posts a SelectionChangedEvent built from the host's pageMode, currentTabKey and whether any
 * selection remains.
 */
public final class RecentDeleteTask extends tasks.BackgroundTask {
    public final ArrayList<PdfPreviewEntity> selectedEntities;

    public final DocumentListFragment fragment;

    public final HomeFragment host;

    public RecentDeleteTask(HomeFragment fragment, DocumentListFragment docFragment, ArrayList<PdfPreviewEntity> selectedEntities) {
        this.host = fragment;
        this.fragment = docFragment;
        this.selectedEntities = selectedEntities;
    }

    @Override
    public void execute() {
        DocumentListFragment fragment = this.fragment;

        ArrayList<PdfPreviewEntity> selected = selectedEntities;

        // An empty selection, or an empty entity list, skips deletion, but the selection event at
        // the end is still posted.
        if (selected.size() > 0) {

            ArrayList<PdfPreviewEntity> items = fragment.entities;

            if (items != null && items.size() > 0) {

                // The position is looked up again for each entity because every removal shifts
                // later entries down by one.
                for (PdfPreviewEntity e : selected) {

                    // Null entries in the selection are skipped.
                    if (e != null) {

                        int index = items.indexOf(e);

                        if (index == -1) {

                            for (int j = 0; j < items.size(); j++) {

                                FolderItem it = items.get(j);

                                if (it instanceof PdfPreviewEntity &&
                                        ((PdfPreviewEntity) it).getId() == e.getId()) {

                                    index = j;
                                    break;
                                }
                            }
                        }

                        // When neither equality nor id matched, index is -1 and this entity is
                        // left untouched.
                        if (index < items.size() && index >= 0) {

                            FolderItem it = items.get(index);

                            if (it instanceof PdfPreviewEntity) {

                                PdfPreviewEntity pe = (PdfPreviewEntity) it;

                                pe.setRecent(0);

                                kotlin.collections.i_2.k("IGVDdHQ=", "nnWrNseb");
                                kotlin.collections.i_2.k("OmU0bzRlJmVUZQl0dGlaZSI6IA==", "W2HYBtXW");

                                PdfDbHelper helper = PdfDbHelper.getInstance(fragment.contextRef.get());

                                helper.delete(pe);

                                // Removal by index happens after the database delete, so a failing
                                // delete leaves the list unchanged.
                                items.remove(index);

                                fragment.onEntityRemoved(pe);
                            }
                        }
                    }
                }

                // Posted once per batch, and only when the entity list was non-empty.
                EventBus.getDefault().post(new ListRefreshEvent());

                fragment.refresh();
            }
        }

        // post selection update
        HomeFragment h = host;

        // Computed after the deletions, so it reflects the selection that remains.
        boolean hasSelection = fragment.getSelectedCount() > 0;

        EventBus.getDefault().post(new SelectionChangedEvent(false, h.pageMode, h.currentTabKey, hasSelection));
    }
}
