/*
 * Closes the picker with a toast when a storage delete event removes the folder being browsed or a
 * path that passes isSubDirectory against it. Events come from StorageFileObserver's shared event
 * flow, collected with the activity's subscriptionTime, and collection runs only while the
 * activity is started. Folder deletions are matched by the event path, and file deletions by the
 * event's oldPath.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import tools.LogTags
import app.ads2.ToastHelper
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.isSubDirectory
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.normalizeDirPath
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.observer.collectWithSubscriptionTime
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/**
 * Observe StorageFileObserver delete events and close the picker when the current folder is gone.
 */
internal suspend fun LocalFilePickerActivity.observeFolderDeleteEvent() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        StorageFileObserver.eventFlow.collectWithSubscriptionTime(subscriptionTime) { event ->
            // Ignore events once the activity is finishing or destroyed.
            if (isFinishingOrDestroyed()) return@collectWithSubscriptionTime
            i_2.k("", "")
            val deletedPath = event.path
            val eventType = event.type
            eventType.toString()
            LogTags.TAG
            
            // Both sides go through normalizeDirPath so the equality and isSubDirectory checks
            // compare paths in the same form; a null event path becomes an empty string first.
            val currentDirPath = normalizeDirPath(viewModel.currentPath.value)
            val normalizedPath = normalizeDirPath(deletedPath.orEmpty())
            // This stays null when the event has no oldPath, which makes the FILE_DELETED branch
            // do nothing.
            val normalizedTarget = event.oldPath?.let { normalizeDirPath(it) }

            when (eventType) {
                StorageFileObserver.DeleteEventType.FOLDER_DELETED -> {
                    // Case is ignored, so /storage/Docs and /storage/docs count as the same
                    // folder.
                    if (normalizedPath.equals(currentDirPath, ignoreCase = true) ||
                        isSubDirectory(normalizedPath, currentDirPath)
                    ) {
                        ToastHelper.showToastAtOffset(
                            this@observeFolderDeleteEvent,
                            getString(R.string.folder_not_exist),
                            true,
                            null,
                            -1
                        )
                        i_2.k("", "")
                        // Later events are dropped by the finishing check at the top of the
                        // collector.
                        finish()
                    }
                }

                // For file deletions the folder to compare is taken from oldPath, not path.
                StorageFileObserver.DeleteEventType.FILE_DELETED -> {
                    if (normalizedTarget != null &&
                        (normalizedTarget.equals(currentDirPath, ignoreCase = true) ||
                            isSubDirectory(normalizedTarget, currentDirPath))
                    ) {
                        ToastHelper.showToastAtOffset(
                            this@observeFolderDeleteEvent,
                            getString(R.string.folder_not_exist),
                            true,
                            null,
                            -1
                        )
                        i_2.k("", "")
                        finish()
                    }
                }

                // An event with no type is ignored.
                null -> {}
            }
        }
    }
}
