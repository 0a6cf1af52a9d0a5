/*
 * Passes each delete event from the shared observer flow to handleFolderDelete, and gives the
 * collecting helper the activity's subscriptionTime.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.observer.collectWithSubscriptionTime

internal suspend fun ReaderFolderActivity.observeFolderDeleteEventFlow() {
    StorageFileObserver.deleteEvents.collectWithSubscriptionTime(
        subscriptionTime,
    ) { event ->
        handleFolderDelete(event)
    }
}
