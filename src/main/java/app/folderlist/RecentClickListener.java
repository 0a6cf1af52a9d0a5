/*
 * Handles a click on a search result row in one of two ways, chosen by the adapter's mode. With
 * mode 1 the click toggles the entity's id in a change set, redraws that row and has the host
 * refresh its selection count. Otherwise the current query goes to the top of the recent searches,
 * the entity is marked as recently opened, saved and announced on the EventBus, and the file is
 * opened through FileOpenLauncher.
 */
package app.folderlist;

import adapters.SearchResultsAdapter;
import app.ads2.FileOpenLauncher;
import app.ads2.ViewClickListener;
import app.db2.PdfPreviewCache;
import event.ReaderEvent;
import org.greenrobot.eventbus.EventBus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderOldSearchActivity;

public final class RecentClickListener extends ViewClickListener {
    public final SearchResultsAdapter adapter;
    public final PdfPreviewEntity entity;

    public RecentClickListener(SearchResultsAdapter adapter, PdfPreviewEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onViewClick(View it) {
        SearchResultsAdapter task = this.adapter;
        PdfPreviewEntity clicked = this.entity;
        // In selection mode the click toggles the item's id in the matching change set
        if (task.mode == 1) {
            // Ids already in mergeIds are tracked in removedIds, and all other ids in selectedIds.
            // A failed remove means the id was absent, so it is added instead, which makes each
            // click flip membership. Example: the first click on id 7 adds it to selectedIds, and
            // a second click removes it.
            if (task.mergeIds.contains(clicked.getId())) {
                if (!task.removedIds.remove(Long.valueOf(clicked.getId()))) {
                    task.removedIds.add(Long.valueOf(clicked.getId()));
                }
            } else if (!task.selectedIds.remove(Long.valueOf(clicked.getId()))) {
                task.selectedIds.add(Long.valueOf(clicked.getId()));
            }

            int idx = task.entities.indexOf(clicked);
            // indexOf returns -1 for an entity no longer in the list, so no row is notified in
            // that case.
            if (idx >= 0 && idx < task.entities.size()) {
                task.notifyItemChanged(idx);
            }
        }

        ReaderOldSearchActivity activity = task.host;
        if (activity != null) {
            if (task.mode == 1) {
                activity.updateSelectionCount();
            } else {
                try {
                    String query = activity.searchInput.getText().toString();
                    ArrayList<String> recentQueries = activity.recentQueries;
                    // A query already in the history stays where it is rather than moving to the
                    // front. Any exception while reading the input is printed and does not stop
                    // the file from opening.
                    if (recentQueries != null && !recentQueries.contains(query)) {
                        activity.recentQueries.add(0, query);
                        RecyclerView.Adapter historyAdapter = activity.historyAdapter;
                        if (historyAdapter != null) {
                            historyAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The file is opened only when the results list is non-empty, even if the clicked
                // entity is not found in it.
                ArrayList<PdfPreviewEntity> results = activity.resultsAdapter.entities;
                if (results != null && results.size() > 0) {
                    int index = results.indexOf(clicked);
                    if (index < results.size() && index >= 0) {
                        PdfPreviewEntity find = results.get(index);
                        find.getRecent();
                        find.setRecent(1);
                        find.setRecentDate(System.currentTimeMillis());
                        // The updated entity is saved through the cache first, then posted with
                        // recentAdded set, so listeners receive the same object that was saved.
                        PdfPreviewCache.getInstance(activity).syncPreviewState(find);
                        ReaderEvent event = new ReaderEvent();
                        event.recentAdded = true;
                        event.entity = find;
                        EventBus.getDefault().post(event);
                    }

                    String path = clicked.getPath();
                    String source = kotlin.collections.i_2.k("HlIiTQdTHUEmQ0g=", "OoSttaNb");
                    FileOpenLauncher.openFile(activity, path, clicked, source, null);
                    // changedPath records the opened file's path on the activity after the open
                    // call returns.
                    activity.changedPath = clicked.getPath();
                }
            }
        }
    }
}
