package app.dispatch7

import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver

/**
 * The storage watcher's work on its I/O thread after a directory [path] was removed (kind 1, the
 * kind DirectoryWatcher starts): the removed tree's observers stop.
 */
class StorageFileCleanupRunnable(private val path: String, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            StorageFileObserver.fileObserver?.removeWatchers(path)
        }
    }
}
