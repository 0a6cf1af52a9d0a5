package pdf.pdfreader.viewer.editor.free.observer

import android.content.Context
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.isSubPath

/**
 * A watched folder was removed (DirectoryWatcher's DELETE/MOVED_FROM of a directory): the folder and
 * the folders under it leave the repository's folder list, and the documents under it its file
 * lists, the way a new folder's scan (DirectoryWatcher.scanNewFolder) brought them in. [context] is
 * the watching service that posted the task. The folder's delete event goes out to the screens.
 */
class DirectoryRemovedTask(private val path: String, private val context: Context) : Runnable {
    override fun run() {
        FileRepository.folderListFlow.value
            .filter { it.folderPath.isSubPath(path) }
            .forEach { FileRepository.deleteFolderAsync(it) }
        val documents = FileRepository.filterPdfsByFolder(path)
        if (documents.isNotEmpty()) {
            FileRepository.removePreviewsAsync(documents)
        }
        // The screens that show a folder (the folder screen, the picker, the move screen) leave it.
        StorageFileObserver.deleteEvents.tryEmit(
            StorageFileObserver.FileEvent("", path, StorageFileObserver.DeleteEventType.FOLDER_DELETED, System.currentTimeMillis())
        )
    }
}
