/*
 * Runs one of two actions, chosen by kind, and both use the stored long value. For kind 0 the
 * target is a Function1, which receives the value boxed as a Long. For any other kind the target
 * is a ReaderHomeActivity, and the value is used as a file id to bring that file into view in the
 * folder list.
 */
package app.actions;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderItem;
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderViewHolder;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;
import pdf.pdfreader.viewer.editor.free.ui.frag.HomeFragment;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class ReaderTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public final long value;

    /**
     * kind is the last constructor argument even though it is the first field, so callers pass
     * (target, value, kind).
     */
    public ReaderTaskRunnable(Object obj, long value, int kind) {
        this.kind = kind;
        this.target = obj;
        this.value = value;
    }

    @Override
    public final void run() {
        long value = this.value;
        Object obj = this.target;
        switch (kind) {
            case 0:
                // A null callback is skipped. A non-null target of another type throws
                // ClassCastException at this cast.
                Function1 callback = (Function1) obj;
                if (callback != null) {
                    callback.invoke(Long.valueOf(value));
                    return;
                }
                return;
            default:
                String str = ReaderHomeActivity.TAG;

                ReaderHomeActivity readerHomeActivity = (ReaderHomeActivity) obj;
                // getClass() throws NullPointerException when the target is null, so a null
                // activity fails here rather than further down.
                readerHomeActivity.getClass();
                // Nothing happens once the activity is finishing or destroyed, or when the value
                // is negative, such as -1.
                if (WindowExtKt.isFinishingOrDestroyed(readerHomeActivity) || value < 0) {
                    return;
                }

                HomeFragment homeFragment = readerHomeActivity.homeFragment;
                // When a home fragment exists and its pageMode is anything but 200, switchPage(-1)
                // is called before the list is searched.
                if (homeFragment != null && homeFragment.pageMode != 200) {
                    readerHomeActivity.switchPage(-1);
                }

                // Highlight and scroll to the file whose id matches
                if (readerHomeActivity.folderListView != null) {
                    FolderViewHolder folderViewHolder = readerHomeActivity.folderAdapter;
                    if (folderViewHolder != null) {
                        ArrayList items = folderViewHolder.items;
                        if (items != null) {
                            int size = items.size();
                            // The loop bound is read once from items.size(), but each element is
                            // fetched again through folderAdapter.items. Only FileItem entries are
                            // compared. The first one whose file id equals value gets
                            // setHighlightOnce(true), is redrawn with notifyItemChanged and is
                            // scrolled to, and the run ends there. If nothing matches, the list is
                            // left untouched.
                            for (int i = 0; i < size; i++) {
                                if (readerHomeActivity.folderAdapter.items.get(i) instanceof FolderItem.FileItem) {
                                    FolderItem.FileItem fileItem = (FolderItem.FileItem) readerHomeActivity.folderAdapter.items.get(i);
                                    if (fileItem.file.getId() == value) {
                                        fileItem.file.setHighlightOnce(true);
                                        readerHomeActivity.folderAdapter.notifyItemChanged(i);
                                        readerHomeActivity.folderListView.scrollToItem(i);
                                        return;
                                    }
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
