/*
 * Reacts to a folder delete event at most once per path and type. Stale or repeated events are
 * dropped using the shared timestamp map. Otherwise it tells the view model and posts a handled
 * notice through the observer's handler.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

internal fun ReaderFolderActivity.handleFolderDelete(event: StorageFileObserver.FileEvent) {
    if (this.isFinishingOrDestroyed()) return
    val baseKey = event.path + "_" + event.type

    // Skip events that are not newer than the last one handled for this path and type.
    val lastTime = StorageFileObserver.lastEventTimes[baseKey]
    if (lastTime != null && event.time <= lastTime) {
        i_2.k("", "")
        return
    }
    StorageFileObserver.lastEventTimes[baseKey] = event.time
    val oneMinuteAgo = System.currentTimeMillis() - 60000
    // Pruning runs after the write, so the entry just stored survives unless its own event time is
    // over a minute old.
    StorageFileObserver.lastEventTimes.entries.removeAll { it.value < oneMinuteAgo }

    newViewModel.onFolderDeleted(event)
    val handledEvent = StorageFileObserver.FileEvent("", event.path, event.type, event.time)
    StorageFileObserver.getHandler()
        .post { StorageFileObserver.notifyEventHandled(handledEvent, event) }
}
