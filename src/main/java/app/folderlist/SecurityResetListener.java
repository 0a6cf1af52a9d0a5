/*
 * Reacts to security events for a folder list. After a successful password reset, it swaps the
 * reset entity into the adapter's selected items by matching ids, then refreshes the adapter. Any
 * other event type, or an event with no entity, changes nothing.
 */
package app.folderlist;

import java.util.ArrayList;

import model.FolderItem;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager;
import pdf.pdfreader.viewer.editor.free.utils.extension.EventCallback;

public final class SecurityResetListener implements EventCallback {
    public final FolderAdapter owner;

    public SecurityResetListener(FolderAdapter owner) {
        this.owner = owner;
    }

    @Override public final void onEvent(@org.jetbrains.annotations.Nullable Object param) {
        // The cast throws ClassCastException if a non-null object of another type is passed.
        SecurityEventManager.SecurityEvent e = (SecurityEventManager.SecurityEvent) param;
        if (e != null && e.getType() == SecurityEventManager.SecurityEventType.SECURITY_PWD_RESET_SUCCESS) {
            PdfPreviewEntity resetBook = e.getEntity();
            if (resetBook != null) {
                FolderAdapter folderAdapter = this.owner;
                ArrayList<FolderItem> items = folderAdapter.selectedItems;
                if (items != null && !items.isEmpty()) {
                    for (int index = 0; index < folderAdapter.selectedItems.size(); ++index) {
                        FolderItem it = folderAdapter.selectedItems.get(index);
                        // Every selected entry with the same id is replaced, so the selection
                        // holds the reset entity instead of the older copy.
                        if (it instanceof PdfPreviewEntity && ((PdfPreviewEntity) it).getId() == resetBook.getId()) {
                            folderAdapter.selectedItems.set(index, resetBook);
                        }
                    }
                }

                // The refresh runs even when nothing was selected, as long as the event carried an
                // entity.
                folderAdapter.refresh();
            }

        }
    }
}
