/*
 * Reacts to storage file events for a file list. When an event passes the freshness and view-mode
 * checks, the first adapter entry whose normalized path equals the event path, ignoring case, is
 * removed. After a removal, the new item count and the selected count go to FileStats and the
 * adapter is redrawn. The event kind is not checked, so any event with a matching path removes the
 * entry.
 */
package pdf.pdfreader.viewer.editor.free.ui.frag

import filestats.FileStats
import java.util.Objects
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.normalizedPath
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExt
import pdf.pdfreader.viewer.editor.free.utils.extension.ChangeCallback
import utils.Logs

/**
 * 存储文件变化回调：文件被移除时，从列表适配器中删掉路径相同的条目并刷新列表。
 *
 * [fragment] 持有文件列表的 FileListFragment
 */
class StorageChangeListener(
    val fragment: FileListFragment
) : ChangeCallback {
    override fun onStorageChanged(value: Any?) {
        // The value must be a StorageFileObserver.FileEvent or the cast throws.
        val event = value as StorageFileObserver.FileEvent
        val host = fragment
        val activity = host.j()

        // A null value from host.j() still passes, while a non-null one must not be unavailable.
        // Events stamped more than 100 before lastReloadTime are ignored: with lastReloadTime
        // 5000, an event at 4900 is handled and one at 4899 is not.
        if ((activity == null || !ActivityExt.isUnavailable(activity)) && event.timestamp >= host.lastReloadTime - 100L) {
            // Only view mode 0 is updated; in other modes the items stay as they are.
            if (host.adapter != null && host.adapter!!.viewMode == 0) {
                kotlin.collections.i_2.k("OWwYRkNhZw==", "NgXt1NHD")
                kotlin.collections.i_2.k(
                    "GGIQZSJ2I0RSbAJ0V0VAZT90UiAAcj9jLnNCaSpnb2UBZQ10fCAiZVtlE2VWUFd0OT0=",
                    "9GwcPFnj"
                )
                kotlin.collections.i_2.k("XSAndlRuO1ROcAI9", "mwqB1OOA")
                Objects.toString(event.data)
                Logs.tag
                if (host.adapter != null) {
                    // An event without a path cannot match any entry and is skipped.
                    val eventPath = event.path
                    if (eventPath != null) {
                        // Both sides are normalized before comparing, so differently written paths
                        // to the same file still match.
                        val targetCanonical = normalizedPath(eventPath)
                        // 从适配器中移除对应项
                        val currentItems = host.adapter!!.items
                        // Null or empty items leave nothing to remove, and no refresh happens.
                        if (currentItems != null && !currentItems.isEmpty()) {
                            var removed = false
                            val items = host.adapter!!.items
                            if (items.isNotEmpty()) {
                                val iterator = items.iterator()
                                while (iterator.hasNext()) {
                                    val info = iterator.next()
                                    val entryPath = info.filePath
                                    if (entryPath != null) {
                                        val entryCanonical = normalizedPath(entryPath)
                                        if (entryCanonical.equals(targetCanonical, ignoreCase = true)) {
                                            // The entry is removed through the iterator so the
                                            // loop stays valid; break stops at the first match and
                                            // leaves any duplicates.
                                            iterator.remove()
                                            removed = true
                                            break
                                        }
                                    }
                                }
                            }

                            // The count report and refresh happen only when an entry was actually
                            // removed.
                            if (removed) {
                                kotlin.collections.i_2.k(
                                    "JmVdbyNlKGUNZRFlNEUbdD10TEYQbwpTAWwJYxFpF25uIEJlOG8aZQUgAWU8ZQFlMCBQbhZpE3lEZh5vCCALZThlU3Q8bwIuQWQAbDV0EGQEYUFoPQ==",
                                    "U4DUdlex"
                                )
                                Logs.tag
                                // Reports the remaining item count and the current selection count
                                // after the removal.
                                FileStats.onCountChanged(host.adapter!!.items.size, host.selectedCount())
                                // A full refresh is used because the removed position is not
                                // tracked.
                                host.adapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }
}
