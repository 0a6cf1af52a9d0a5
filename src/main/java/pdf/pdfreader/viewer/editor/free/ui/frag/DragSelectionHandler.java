/*
 * Applies range selections reported by a drag-selection processor to a list fragment's adapter.
 * When a drag starts, it decides whether the gesture selects or deselects by checking whether the
 * item at the start position is already selected, and stores that choice in fragment.dragSelect.
 * It then walks each position from start to end inclusive and adds or removes items in
 * adapter.selectedItems. Every item that changes triggers an adapter notification, a count update
 * through RecentFilesFragment.postRange and a SelectionUpdatedEvent.
 */
package pdf.pdfreader.viewer.editor.free.ui.frag;

import org.greenrobot.eventbus.EventBus;
import java.util.Set;

import app.folderlist.FolderAdapter;
import event.SelectionUpdatedEvent;
import model.FolderItem;
import pdf.pdfreader.viewer.editor.free.utils.drag.DragSelectionProcessor;
import app.pdfreader.fragment.RecentFilesFragment;

public final class DragSelectionHandler
        implements DragSelectionProcessor.DragSelectionCallback {

    public final DocumentListFragment fragment;

    public DragSelectionHandler(DocumentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRangeSelected(
            int start,
            int end,
            boolean append,
            boolean fromDrag
    ) {

        DocumentListFragment f = this.fragment;

        // Only drag-started calls reset the mode. Other calls reuse the last dragSelect value; for
        // example, if the first dragged item was already selected, later ranges keep deselecting.
        if (fromDrag) {

            FolderAdapter adapter = f.adapter;

            FolderItem first = null;

            if (adapter != null) {
                first = adapter.getItem(start);
            }

            FolderAdapter current = f.adapter;

            // A null adapter or item counts as not contained, which makes the gesture a select.
            boolean contains = current != null && first != null
                    ? current.selectedItems.contains(first) : false;

            f.dragSelect = !contains;
        }

        int i = start;

        // The end is inclusive. If start is greater than end, nothing changes.
        while (i <= end) {

            FolderAdapter adapter = f.adapter;

            if (adapter != null) {

                FolderItem item = adapter.getItem(i);

                if (item != null) {

                    if (f.dragSelect) {

                        if (!f.adapter.selectedItems.contains(item)) {

                            // The highlight is cleared only when the set already held items before
                            // this add. On removal, below, it is always cleared.
                            if (!f.adapter.selectedItems.isEmpty()) {

                                f.clearHighlight();
                            }

                            f.adapter.selectedItems.add(item);

                            f.adapter.notifyItemChanged(i);

                            int total = f.adapter.selectedItems.size();
                            int count = f.getSelectedCount();

                            // Passes the size of the adapter's set and the fragment's own selected
                            // count.
                            RecentFilesFragment.postRange(total, count);

                            EventBus bus = EventBus.getDefault();

                            bus.post(new SelectionUpdatedEvent());
                        }

                    } else {

                        if (f.adapter.selectedItems.contains(item)) {

                            f.clearHighlight();

                            f.adapter.selectedItems.remove(item);

                            f.adapter.notifyItemChanged(i);

                            int total = f.adapter.selectedItems.size();
                            int count = f.getSelectedCount();

                            RecentFilesFragment.postRange(total, count);

                            EventBus bus = EventBus.getDefault();

                            bus.post(new SelectionUpdatedEvent());
                        }
                    }
                }
            }

            i = i + 1;
        }
    }

    @Override
    public final Set<Integer> getSelectedItems() {
        // Always returns null instead of a set of positions.
        return null;
    }
}
