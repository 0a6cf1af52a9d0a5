/*
 * Handles a tap on a search-result row in PreviewAdapter. It toggles the adapter's single
 * selection, rebinds the affected rows, updates the search screen's open button and posts
 * openSelected to that button's queue. openSelected reads the selection back from the activity's
 * result adapter, stores the query in search history, marks the file as recent through
 * PreviewRepository and an EventBus event, and opens it with PdfOpener. Selection is compared by
 * reference, so the same entity object must be present in entities.
 */
package app.files.adapter;

import events.FileUpdatedEvent;
import opener.OpenListenerAdapter;
import opener.PdfOpener;
import org.greenrobot.eventbus.EventBus;
import search.SearchOpenCallback;
import storage.PreviewRepository;
import java.util.List;

import app.ads2.ViewClickListener;

import android.view.View;
import android.widget.TextView;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditSearchActivity;

public final class ItemClickListener extends ViewClickListener {
    public final PreviewAdapter adapter;
    public final PdfPreviewEntity entity;

    public ItemClickListener(PreviewAdapter previewAdapter, PdfPreviewEntity pdfPreviewEntity) {
        this.adapter = previewAdapter;
        this.entity = pdfPreviewEntity;
    }

    @Override // app.ads2.ViewClickListener
    public final void onViewClick(View view) {
        PreviewAdapter adapter = this.adapter;
        // Tapping the row that is already selected clears the selection, so the later openSelected
        // call finds nothing and returns.
        if (adapter.selectedEntity == this.entity) {
            adapter.selectedEntity = null;
            adapter.notifyItemChanged(adapter.entities.indexOf(this.entity));
        } else {
            // Example: with the entity at index 2 selected, tapping the one at index 0 gives
            // selectedI 0 and unselectedI 2, so both rows are rebound and redraw their select
            // icons.
            int selectedI = adapter.entities.indexOf(this.entity);
            int unselectedI = -1;
            if (adapter.selectedEntity != null) {
                unselectedI = adapter.entities.indexOf(adapter.selectedEntity);
            }
            adapter.selectedEntity = this.entity;
            // unselectedI stays -1 when nothing was selected before, so only the newly selected
            // row is refreshed.
            if (unselectedI != -1) {
                adapter.notifyItemChanged(unselectedI);
            }
            adapter.notifyItemChanged(selectedI);
        }
        ReaderEditSearchActivity readerEditSearchActivity = adapter.searchActivity;
        if (readerEditSearchActivity != null) {
            PreviewAdapter resultAdapter = readerEditSearchActivity.resultAdapter;
            if (resultAdapter != null) {
                TextView openButton = readerEditSearchActivity.openButton;
                if (openButton != null) {
                    // The button is enabled only while the result adapter holds a selection.
                    openButton.setEnabled(resultAdapter.selectedEntity != null);
                }
            }
            View buttonView = readerEditSearchActivity.openButton;
            if (buttonView != null) {
                // Posting defers the open until the button's view queue runs, after the row
                // refreshes above have been requested.
                buttonView.post(() -> openSelected(readerEditSearchActivity));
            }
        }
    }

    /** Opens the result the search screen has selected, remembering its query and the file as recent. */
    private static void openSelected(ReaderEditSearchActivity thiz) {
        PdfPreviewEntity preview = null;
        if (thiz.resultAdapter != null) preview = thiz.resultAdapter.selectedEntity;
        if (preview == null) return;
        try {
            // The query is inserted at the front only if it is not already in the history, so
            // repeated searches add no duplicates; any failure here is printed and does not stop
            // the file from opening.
            String query = thiz.searchInput.getText().toString();
            if (thiz.searchHistory != null && !thiz.searchHistory.contains(query)) {
                thiz.searchHistory.add(0, query);
                if (thiz.historyAdapter != null) thiz.historyAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<PdfPreviewEntity> list = thiz.resultAdapter.entities;
        // Nothing is opened when the result list is empty, and the recent-file update also needs
        // the selection to be found in that list.
        if (list != null && list.size() > 0) {
            int index = list.indexOf(preview);
            if (index < list.size() && index >= 0) {
                PdfPreviewEntity pdf = list.get(index);
                pdf.setRecent(1);
                pdf.setRecentDate(System.currentTimeMillis());
                // The entity is saved through the repository first and then announced with
                // recentChanged set, so listeners on the bus can refresh their recent lists.
                PreviewRepository.getInstance(thiz).update(pdf);
                FileUpdatedEvent event = new FileUpdatedEvent();
                event.recentChanged = true;
                event.file = pdf;
                EventBus.getDefault().post(event);
            }
            String tag = kotlin.collections.i_2.k("HlIiTQdUEEkmRA==", "ru591vxs");
            PdfOpener.open(1, new OpenListenerAdapter(new SearchOpenCallback(thiz, 0)), thiz, preview.getPath(), tag, preview, null, true);
            // lastOpenedPath is set after the open call returns.
            thiz.lastOpenedPath = preview.getPath();
        }
    }
}
