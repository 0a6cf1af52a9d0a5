/*
 * Rebuilds the home screen's folder preview list from the subfolders of the media root and decides
 * whether the folder section is shown. It reads the folder adapter's limit and flags and rewrites
 * the adapter's item list in place. When the home fragment is in page mode 200, it then reports
 * success through the optional callback. When asked to scroll, it finally posts a page-open
 * runnable to the activity's handler, carrying the saved start time and tag. Nothing happens if
 * the activity is finishing or destroyed, or if its pager or folder adapter is still null.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.analytics.EventLogger;
import com.google.android.gms.tasks.OnSuccessListener;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.data.FileRepository;
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderListItem;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderViewHolder;
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager;
import pdf.pdfreader.viewer.editor.free.ui.frag.HomeFragment;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;
import settings.ReaderSettings;
import settings.TextSize;
import analytics.EventFrequencyTracker;

public final class RefreshHomeListTask implements Runnable {
    /**
     * When true, the run ends by posting ReaderHomeOpenPageRunnable; startTime and sourceTag are
     * only used for that post.
     */
    public final boolean needsScroll;
    public final long startTime;
    public final ReaderHomeActivity activity;
    public final OnSuccessListener<Object> callback;
    public final String sourceTag;

    public RefreshHomeListTask(ReaderHomeActivity activity, OnSuccessListener<Object> callback, boolean needsScroll, long previousTime, String currentTag) {
        this.activity = activity;
        this.callback = callback;
        this.needsScroll = needsScroll;
        this.startTime = previousTime;
        this.sourceTag = currentTag;
    }

    @Override
    public final void run() {
        String initValue = ReaderHomeActivity.INIT_VALUE;
        ReaderHomeActivity activity = this.activity;
        if (!WindowExtKt.isFinishingOrDestroyed(activity)) {
            ViewPager pager = activity.viewPager;
            if (pager != null && activity.folderAdapter != null) {
                // Pager page 1 hides the folder section and skips the rebuild entirely, so the
                // adapter, the callback and onFolderListChanged are not touched.
                if (pager.getCurrentItem() == 1) {
                    activity.setFolderSectionVisible(false);
                } else {
                    TextSize size = ReaderSettings.getInstance(activity).fontSize;
                    MediaFileManager.getInstance();
                    String rootPath = MediaFileManager.getInstance().getRootPath();
                    // Folders are sorted using the current font-size setting and copied into a new
                    // list, so trimming the preview below never alters the list the repository
                    // returned.
                    List<FolderEntity> allFolders = FileRepository.sortSubFolders(rootPath, size);
                    ArrayList<FolderEntity> folders = new ArrayList<>(allFolders);
                    FolderViewHolder adapter = activity.folderAdapter;
                    int folderCount = folders.size();
                    int maxCount = adapter.maxCount;
                    boolean hasMore;
                    // Example: with maxCount 4 and 6 folders, hasMore is true and the adapter ends
                    // with 4 folder items plus one More entry; with exactly 4 folders, hasMore is
                    // false and no More entry is added.
                    if (folderCount > maxCount) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }

                    adapter.hasMore = hasMore;
                    // Log only when the "more" entry appears for the first time
                    if (!adapter.lastHasMore && hasMore) {
                        EventLogger.logEvent(ReaderPdfApplication.getAppContext(), kotlin.collections.i_2.k("MG8AZQ==", "9dt51T9n"),
                                kotlin.collections.i_2.k("MG8AZQdmPG0bcjZfB2gqdw==", "h2FACG0w"));
                    }
                    // Storing the flag means the event fires again only after the list drops back
                    // to maxCount or fewer and later grows past it.
                    adapter.lastHasMore = adapter.hasMore;

                    // Show at most maxCount folders, followed by a "more" entry
                    Iterable filePreviewList;
                    if (folders.size() > maxCount) {
                        filePreviewList = kotlin.collections.CollectionsKt.take(folders, maxCount);
                    } else {
                        filePreviewList = folders;
                    }

                    // Presized to the preview's size, falling back to 10 when the iterable is not
                    // a collection.
                    ArrayList<FolderListItem.Folder> folderItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filePreviewList, 10));
                    for (FolderEntity entity : (Iterable<FolderEntity>) filePreviewList) {
                        folderItems.add(new FolderListItem.Folder(entity));
                    }

                    // The adapter's own list is cleared and refilled rather than replaced, and
                    // notifyDataSetChanged then redraws every row.
                    ArrayList items = adapter.items;
                    items.clear();
                    items.addAll(folderItems);
                    if (adapter.hasMore) {
                        items.add(FolderListItem.More.INSTANCE);
                    }

                    adapter.notifyDataSetChanged();
                    if (!folders.isEmpty()) {
                        EventFrequencyTracker.trackMonthly();
                    }

                    HomeFragment fragment = activity.homeFragment;
                    // The callback receives null and runs only in page mode 200; with no fragment
                    // or any other mode, the section is hidden and the callback is skipped.
                    if (fragment != null && fragment.pageMode == 200) {
                        OnSuccessListener<Object> callback = this.callback;
                        if (callback != null) {
                            callback.onSuccess(null);
                        }

                        if (folders.isEmpty()) {
                            activity.setFolderSectionVisible(false);
                        } else {
                            activity.setFolderSectionVisible(true);
                        }
                    } else {
                        activity.setFolderSectionVisible(false);
                    }

                    // Reached on every path that rebuilt the list, whether the section ended up
                    // visible or hidden.
                    activity.onFolderListChanged();
                    if (needsScroll) {
                        activity.handler.post(new ReaderHomeOpenPageRunnable(activity, startTime, sourceTag));
                    }
                }
            }
        }
    }

}
