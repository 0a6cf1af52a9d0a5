package pdf.pdfreader.viewer.editor.free.observer

import android.content.Context
import android.os.FileObserver
import android.os.SystemClock
import app.dispatch7.StorageFileCleanupRunnable
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderRepository
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.toFolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.matchesPath
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import app.db2.PdfPreviewCache
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import app.ui.DelayedRunnable
import app.ui.MultiActionHandler
import app.ads2.ScanFileFilter
import java.io.File
import java.util.Stack

// Recursively watches a directory tree using per-directory SubPathObserver instances.
// Each subdirectory gets its own observer.
class DirectoryWatcher(
    private val rootPath: String,
    private val listener: MultiActionHandler?,
    private val excludedPaths: Set<String>?
) : FileObserver(rootPath, 0x3c2) { // MODIFY | MOVED_FROM | MOVED_TO | CREATE | DELETE

    /**
     * Same mask as the constructor; every child observer is created with it.
     */
    val eventMask: Int = 0x3c2

    // All child observers
    private val watchers: MutableList<SubPathObserver> by lazy { mutableListOf() }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    // ---------------------------------------------------------------------------
    // SubPathObserver — watches one directory node in the tree
    // ---------------------------------------------------------------------------

    inner class SubPathObserver(val path: String, mask: Int) : FileObserver(path, mask) {
        override fun onEvent(event: Int, relativePath: String?) {
            // Events without a relative path carry no file to act on and are dropped.
            relativePath ?: return
            // Child events are turned into full paths and routed through this class's onEvent, so
            // all filtering happens in one place.
            this@DirectoryWatcher.onEvent(event, "$path/$relativePath")
        }
    }

    // ---------------------------------------------------------------------------
    // scanTree — depth-first walk that registers all subdirectories as watchers
    // ---------------------------------------------------------------------------

    fun scanTree(rootDir: String, exclusions: Set<String>?) {
        // A stack gives depth-first order.
        val queue = Stack<String>()
        queue.push(rootDir)

        traversal@ while (!queue.empty()) {
            // Each iteration takes one slot of the shared 8000 limit. Every path that does not end
            // in a registered observer gives its slot back.
            val opened = synchronized(ScanLimiter.lock) {
                val count = ScanLimiter.openCount
                if (count.get() < 8000) { count.incrementAndGet(); true } else false
            }
            if (!opened) {
                // At the limit the walk stops, and the remaining queued directories stay
                // unwatched.
                return
            }

            val currentPath = queue.pop()
            if (currentPath == null) {
                ScanLimiter.release()
                continue
            }

            // Skip excluded paths
            if (exclusions != null) {
                for (excluded in exclusions) {
                    if (currentPath.matchesPath(excluded)) {
                        ScanLimiter.release()
                        continue@traversal
                    }
                }
            }

            try {
                val dir = File(currentPath)
                // Only existing directories whose names pass the check are watched
                if (!dir.exists() || !dir.isDirectory
                    || dir.name == kotlin.collections.i_2.k("Lg==", "J5JEvS1Q")
                    || dir.name == kotlin.collections.i_2.k("di4=", "J30m1iil")
                ) {
                    ScanLimiter.release()
                    continue
                }

                // Don't register the same path twice
                if (watchers.any { it.path == currentPath }) {
                    ScanLimiter.release()
                    continue
                }

                val observer = SubPathObserver(currentPath, eventMask)
                // The slot taken above now belongs to this observer until stopWatching.
                observer.startWatching()
                watchers.add(observer)

                // Enqueue children
                dir.listFiles(ScanFileFilter())?.forEach { child ->
                    if (child.isDirectory && child.name != kotlin.collections.i_2.k("Lg==", "vA9g4ZoK")
                        && child.name != kotlin.collections.i_2.k("ai4=", "3IDVn77F")
                    ) {
                        // Absolute paths make child events report full paths.
                        queue.push(child.absolutePath)
                    }
                }
            } catch (e: Exception) {
                // After a failure the walk moves on to the next queued path.
                ScanLimiter.release()
            }
        }
    }

    // ---------------------------------------------------------------------------
    // onEvent — routes inotify events to the appropriate service action
    // ---------------------------------------------------------------------------

    override fun onEvent(event: Int, rawPath: String?) {
        rawPath ?: return
        val eventListener = listener
        if (eventListener == null
            || rawPath.startsWith(kotlin.collections.i_2.k("enBVbjFpAmc=", "GIKpnxIz"), ignoreCase = false)
        ) return

        // 0x40000000 is the inotify flag for events on a directory
        val isDir = (event and 0x40000000) != 0
                || File(rawPath).isDirectory
        val isPdf = StorageFileObserver.isDocument(rawPath)

        // Masking drops extra bits such as the directory flag, so the event matches the cases
        // below.
        when (event and 0x3c2) {

            FileObserver.MOVED_TO,
            FileObserver.CREATE -> {
                if (isDir) {
                    val dirFile = File(rawPath)
                    if (dirFile.exists() && dirFile.isDirectory) {
                        // This is handed off only if the directory still exists when the event is
                        // processed.
                        StorageFileObserver.ioExecutor.value.execute(NewDirectoryWatchTask(rawPath))
                    }
                    if (isPdf && !PathFilter.consumeIgnoredPath(rawPath, true)) {
                        val pdfFile = File(rawPath)
                        if (!pdfFile.exists()) return
                        val ctx = StorageFileObserver.appContext ?: return
                        StorageFileObserver.taskExecutor().execute {
                            val meta = toFolderEntity(pdfFile)
                            meta.id = FolderRepository.insertFolder(meta)
                            FileRepository.getThreadPool()
                                .execute {
                                    scanNewFolder(ctx, rawPath) {
                                        // The work is queued on the IO executor and this returns at once. Nothing here
                                        // waits for it or sees its result or failures (copied from app.ui.LazyInitializer kind 23, which stays out of the build).
                                        FileRepository.ioExecutor.execute { FileRepository.addFolderIfAbsent(meta, null) }
                                        Unit
                                    }
                                }
                        }
                    }
                    return
                }

                // Non-directory file events
                val service = eventListener.owner as Context
                // For files, PathUtils.isSystemPath supplies the watchable flag.
                if (PathFilter.consumeIgnoredPath(rawPath, PathUtils.isSystemPath(rawPath))) return

                // Skip repeated events for the same path within a short interval
                val cache = EventTimeCache.eventTimes
                val now   = SystemClock.elapsedRealtime()
                val threshold = 3000L

                if (cache.isEmpty()) EventTimeCache.lastPruneTime = now
                if (cache.size > 100) {
                    // Prune stale entries when cache gets large
                    val midpoint = (EventTimeCache.lastPruneTime + now) / 2
                    val iter = cache.entries.iterator()
                    while (iter.hasNext()) {
                        if (iter.next().value < midpoint) iter.remove()
                    }
                    EventTimeCache.lastPruneTime = now
                }

                val lastEventTime = cache[rawPath]
                // Example: a path handled at 1000 is dropped at 3500 (2500 < 3000) and handled
                // again at 4200. Dropped events do not refresh the stamp.
                if (lastEventTime != null && now - lastEventTime < threshold) return
                cache[rawPath] = now
                StorageFileObserver.handleFile(service, rawPath, false)
            }

            FileObserver.MOVED_FROM,
            FileObserver.DELETE -> {
                if (isDir) {
                    // Cleanup runs for every directory removal, before any filter check.
                    StorageFileObserver.ioExecutor.value.execute(StorageFileCleanupRunnable(rawPath, 1))
                    if (!PathFilter.consumeIgnoredPath(rawPath, true) && isPdf) {
                        val ctx = eventListener.owner as Context
                        StorageFileObserver.taskExecutor().execute(DirectoryRemovedTask(rawPath, ctx))
                    }
                } else {
                    val service = eventListener.owner as Context
                    if (PathFilter.consumeIgnoredPath(rawPath, PathUtils.isSystemPath(rawPath))) {
                        // An ignored file removal also clears the file's pending mark.
                        PathFilter.removePendingPath(rawPath)
                    } else {
                        StorageFileObserver.taskExecutor().execute(DelayedRunnable(26, service, rawPath))
                    }
                }
            }

            FileObserver.MODIFY -> {
                // Buffer MODIFY events for a short idle window to avoid spamming updates
                // while a file is still being written to (e.g. during copy)
                if (isDir) return
                if (PathFilter.consumeIgnoredPath(rawPath, PathUtils.isSystemPath(rawPath))) return

                val service    = eventListener.owner as Context
                val mainHandler = StorageFileObserver.mainHandler()
                val delayMs    = 1500L
                val pendingMap = StorageFileObserver.pendingRunnables.value
                val pendingLock = StorageFileObserver.pendingLock

                // Holding the lock keeps the lookup, insert and repost atomic across observer
                // threads.
                synchronized(pendingLock) {
                    // One runnable is reused per path, so removeCallbacks cancels the earlier
                    // post. Example: writes at 0, 1000 and 2000 ms cause a single run at 3500 ms.
                    val runnable = (pendingMap[rawPath] ?: run {
                        val r = Runnable { onModifySettled(service, rawPath) }
                        pendingMap[rawPath] = r
                        r
                    })
                    mainHandler.removeCallbacks(runnable)
                    mainHandler.postDelayed(runnable, delayMs)
                }
            }
        }
    }

    /**
     * Runs once a path's MODIFY events have settled (it stood as kind 22 of dispatch3's TaskRunner,
     * the size update as kind 23 of dispatch4's DispatchRunnable).
     */
    private fun onModifySettled(context: Context, path: String) {
        synchronized(StorageFileObserver.pendingLock) {
            StorageFileObserver.pendingRunnables.value.remove(path)
                ?.let { StorageFileObserver.mainHandler().removeCallbacks(it) }
        }
        // The application context is passed on, so the background work does not hold the
        // given context.
        val applicationContext = context.applicationContext
        StorageFileObserver.getExecutor().execute {
            val context3 = applicationContext
            try {
                val sameEntity2 =
                    PdfPreviewCache.getInstance(context3).findByPath(path)
                if (sameEntity2 != null) {
                    // File.length() returns 0 for a missing file, so the stored size becomes 0
                    // in that case.
                    sameEntity2.size = File(path).length()
                    kotlin.collections.i_2.k("PmkBZRdiK2UGdjZy", "aTMH6VqW")
                    sameEntity2.id
                    sameEntity2.size
                    // The new size is written both to the preview cache and to the repository.
                    PdfPreviewCache.getInstance(context3)
                        .updatePreviews(listOf(sameEntity2))
                    FileRepository.updatePreviewWithCallback(sameEntity2, null)
                }
            } catch (e: Exception) {
                kotlin.collections.i_2.k("VWkdZSdiCWVFdgJy", "ru3qhziK")
            }
        }
    }

    // ---------------------------------------------------------------------------
    /** A new directory [path] and the ones below it are watched too (NewDirectoryWatchTask). */
    fun notifyChanged(path: String, exclusions: Set<String>?) {
        scanTree(path, exclusions)
    }

    /**
     * A removed directory [path] (StorageFileCleanupRunnable): its observer and those of the
     * directories below it stop, and their slots are given back.
     */
    fun removeWatchers(path: String) {
        val gone = watchers.filter { it.path == path || it.path.startsWith("$path/") }
        gone.forEach { it.stopWatching() }
        watchers.removeAll(gone)
        repeat(gone.size) { ScanLimiter.release() }
    }

    // startWatching / stopWatching
    // ---------------------------------------------------------------------------

    override fun startWatching() {
        val exclusions = excludedPaths

        // Excluded paths are walked on their own and skipped in the walk from rootPath
        try {
            exclusions?.forEach { excluded ->
                scanTree(excluded, null)
            }
            scanTree(rootPath, exclusions)
        } catch (e: Exception) {
            // Observers registered before the failure stay active.
            e.printStackTrace()
        }
    }

    override fun stopWatching() {
        // The count is read before clearing so that every observer's slot is returned.
        val count   = watchers.size

        watchers.forEach { it.stopWatching() }
        watchers.clear()

        repeat(count) { ScanLimiter.release() }
    }

    /**
     * Kind 4 of app.callbacks2.UiActionTask, copied here to stand with its one caller (its other
     * kinds reach InMobi and Glide internals): scans the new folder [path] and its files into the
     * repository. The callback runs whether the scan succeeds or throws, so the caller always
     * continues. The exception is not rethrown.
     */
    private fun scanNewFolder(ctx: Context, path: String, callback: () -> Any?) {
        try {
            FileRepository.internalScanFolderContents(ctx, path)
            callback.invoke()
        } catch (e: Exception) {
            e.message
            callback.invoke()
        }
    }
}
