package pdf.pdfreader.viewer.editor.free.ui.frag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.ads2.FileShare;
import app.ads2.PendingTask;
import app.folderlist.FolderAdapter;
import app.pdfreader.fragment.RecentFilesFragment;
import model.FolderItem;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.ViewExtensions;

/**
 * One page of the home screen's file tabs: the tab's files (all, or one file type) in the current
 * list mode (200 all, 201 recent, 202 favourites, 203 newly added), shown through a
 * {@link FolderAdapter}.
 */
public final class DocumentListFragment extends RecentFilesFragment {

    /** The list mode a page starts in. */
    public static int defaultState = 200;

    public String tabKey;
    public FolderAdapter adapter;
    public final ArrayList<PdfPreviewEntity> entities = new ArrayList<>();
    public boolean dragSelect;
    public boolean permissionGranted;
    public boolean storagePermissionRequested;
    public PendingTask pendingTask;
    public WeakReference<Activity> activityRef = new WeakReference<>(null);

    /** The files of this page's tab, as the home page hands them on; null until it does. */
    public List<PdfPreviewEntity> tabFiles;

    public DocumentListFragment() {
        this("");
    }

    public DocumentListFragment(String tabKey) {
        this.tabKey = tabKey;
        this.stateCode = defaultState;
    }

    /** Shares the entity's file through the share sheet; keepInRecent marks it as opened now. */
    public static void handleShare(DocumentListFragment fragment, PdfPreviewEntity entity, boolean asFile, boolean keepInRecent) {
        Activity activity = fragment.getActivity();
        if (activity == null || entity == null) return;
        if (keepInRecent) {
            entity.setRecent(1);
            entity.setRecentDate(System.currentTimeMillis());
        }
        FileShare.shareFile(activity, entity.getFile());
    }

    @Override
    public int getViewState() {
        return stateCode;
    }

    @Override
    public void setupAdapter() {
        activityRef = new WeakReference<>(getActivity());
        adapter = new FolderAdapter(this, stateCode, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        reloadData();
    }

    /** The tab's files changed: the page shows the new list. */
    public void onFilesChanged(List<PdfPreviewEntity> files) {
        tabFiles = files;
        reloadData();
    }

    /** Rebuilds the page from the tab's files, keeping those that the list mode takes. */
    @Override
    public void reloadData() {
        entities.clear();
        List<PdfPreviewEntity> all = tabFiles != null ? tabFiles : getRecentEntities();
        if (all != null) {
            for (PdfPreviewEntity entity : all) {
                if (matchesMode(entity)) {
                    entities.add(entity);
                }
            }
        }
        if (adapter == null) return;
        adapter.listType = stateCode;
        adapter.items.clear();
        adapter.addItems(new ArrayList<FolderItem>(entities));
        refresh();
    }

    private boolean matchesMode(PdfPreviewEntity entity) {
        switch (stateCode) {
            case 201:
                return entity.getRecent() == 1;
            case 202:
                return entity.getFavorite() == 1;
            default:
                return true;
        }
    }

    @Override
    public void onPathChanged(long logCount, String oldPath) {
        reloadData();
    }

    @Override
    public void onEntityUpdated(PdfPreviewEntity entity) {
        if (matchesMode(entity) == entities.contains(entity)) {
            int position = indexOf(entity.getId(), entity.getPath());
            if (adapter != null && position >= 0) adapter.notifyItemChanged(position);
        } else {
            reloadData();
        }
    }

    @Override
    public void onLoadFinished(String key, String detail, Boolean success) {
        if (Boolean.TRUE.equals(success)) reloadData();
    }

    @Override
    public void dispatchAction(int action, Object arg) {
        Activity activity = getActivity();
        if (activity == null) return;
        if (action == 258) {
            new StoragePermissionCallback(this, 3, activity).invoke(true);
        } else if (action == 263) {
            activity.startActivity(new Intent(activity, ReaderFolderActivity.class));
        }
    }

    @Override
    public void beforeShowDialog(Context context) {
        dismissDialogs();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public Context getHostContext() {
        return getSafeContext();
    }

    public boolean isReadyToScroll() {
        return isAdded() && recyclerView != null && adapter != null && adapter.countNonAdItems() > 0;
    }

    /** The host's whole file list, which this page filters. */
    public ArrayList<PdfPreviewEntity> getEntityList() {
        return getRecentEntities();
    }

    public ArrayList<PdfPreviewEntity> getFileList() {
        return entities;
    }

    public ArrayList<FolderItem> getItems() {
        return adapter == null ? null : new ArrayList<FolderItem>(adapter.items);
    }

    /** The page's key, as events name the list they came from. */
    public String getCurrentPath() {
        return tabKey;
    }

    /** The rows that can be selected: the list without its ad row. */
    public int getSelectedCount() {
        return adapter == null ? 0 : adapter.countNonAdItems();
    }

    public void refresh() {
        if (adapter != null) adapter.refresh();
        updateLayoutVisibility();
    }

    public void updateMode(int mode, String key) {
        stateCode = mode;
        reloadData();
    }

    public void reload(int mode, String key) {
        stateCode = mode;
        if (adapter != null) {
            adapter.selectedItems.clear();
            adapter.viewMode = 1;
        }
        reloadData();
    }

    public void onPageVisible() {
        if (adapter == null) return;
        adapter.active = true;
        adapter.refreshHighlight();
    }

    /** A file was opened or changed elsewhere: its row is drawn again. */
    public void onPdfChanged(String path, boolean current) {
        int position = indexOf(-1, path);
        if (position < 0) {
            if (current) reloadData();
            return;
        }
        adapter.notifyItemChanged(position);
    }

    /** Scrolls to the file with the given id or path and, if asked, marks it once. */
    public void locateFile(long id, String path, boolean highlight, boolean scroll) {
        int position = indexOf(id, path);
        if (position < 0) return;
        FolderItem item = adapter.items.get(position);
        if (highlight) item.setReaderHighlightOnce(true);
        adapter.notifyItemChanged(position);
        if (scroll) ViewExtensions.scrollToPositionIfHidden(recyclerView, position);
    }

    /** New files found by a scan join the page. */
    public void addItems(ArrayList<FolderItem> items) {
        boolean added = false;
        for (FolderItem item : items) {
            if (item instanceof PdfPreviewEntity && matchesMode((PdfPreviewEntity) item)
                    && indexOf(item.getEntityId(), item.getFilePath()) < 0) {
                entities.add(0, (PdfPreviewEntity) item);
                added = true;
            }
        }
        if (added) reloadItems(new ArrayList<FolderItem>(entities));
    }

    /** Rows that changed are drawn again; new ones go to the top. */
    public void refreshItems(ArrayList<FolderItem> items) {
        if (adapter == null) return;
        for (FolderItem item : items) {
            int position = indexOf(item.getEntityId(), item.getFilePath());
            if (position >= 0) {
                adapter.items.set(position, item);
            } else {
                adapter.items.add(0, item);
            }
        }
        refresh();
    }

    public void reloadItems(ArrayList items) {
        if (adapter == null) return;
        adapter.items.clear();
        adapter.addItems(items);
        refresh();
    }

    public void onEntityRemoved(PdfPreviewEntity entity) {
        if (adapter == null) return;
        int position = indexOf(entity.getId(), entity.getPath());
        if (position >= 0) {
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
        }
        adapter.selectedItems.remove(entity);
    }

    /** Drops the one-time marks, so that a selection shows alone. */
    public void clearHighlight() {
        if (adapter == null) return;
        for (FolderItem item : adapter.highlightedEntities.values()) {
            item.setReaderHighlightOnce(false);
        }
        adapter.highlightedEntities.clear();
        adapter.highlightPending.clear();
    }

    public void onSelectedItemsChanged(List<FolderItem> selected) {
        postRange(selected.size(), getSelectedCount());
    }

    /** The row's check button: the row joins the selection, which starts selection mode. */
    public void onItemClicked(FolderItem item) {
        if (adapter == null) return;
        int position = adapter.items.indexOf(item);
        if (adapter.viewMode != 0) onItemSelectionChanged(position, item, false);
        onItemSelectionChanged(position, item, true);
    }

    /** A long press starts selection mode; in selection mode it toggles the row. */
    public void onItemSelectionChanged(int position, FolderItem item, boolean selecting) {
        if (adapter == null || position < 0) return;
        if (!selecting) {
            adapter.viewMode = 0;
            adapter.refresh();
        } else {
            if (!adapter.selectedItems.remove(item)) {
                adapter.selectedItems.add(item);
            }
            adapter.notifyItemChanged(position);
        }
        onSelectedItemsChanged(adapter.selectedItems);
    }

    /** The adapter position of the row with this id or path, or -1. */
    private int indexOf(long id, String path) {
        if (adapter == null) return -1;
        for (int i = 0; i < adapter.items.size(); i++) {
            FolderItem item = adapter.items.get(i);
            if (item instanceof PdfPreviewEntity
                    && (((PdfPreviewEntity) item).getId() == id || ((PdfPreviewEntity) item).getPath().equals(path))) {
                return i;
            }
        }
        return -1;
    }
}
