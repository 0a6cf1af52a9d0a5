package pdf.pdfreader.viewer.editor.free.observer

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.db2.FileTypeChecker
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableSharedFlow
import org.greenrobot.eventbus.EventBus
import pdf.pdfreader.viewer.editor.free.data.FileRepository

/**
 * Watches the device's storage for documents that appear, change or go away (through a
 * [DirectoryWatcher] over the storage root) and hands them to the file lists; the program's own
 * writes are announced here too, so that they are not handled twice.
 */
object StorageFileObserver {

    enum class DeleteEventType {
        FILE_DELETED,
        FOLDER_DELETED,
    }

    /** A file or folder event: its path, what happened and when. */
    class FileEvent(
        @JvmField val data: String,
        @JvmField val path: String?,
        @JvmField val type: DeleteEventType?,
        @JvmField val time: Long,
        /** The path before a rename or move, when the event reports one. */
        @JvmField val oldPath: String? = null,
    ) {
        val timestamp: Long get() = time

        val parentPath: String get() = File(path ?: "").parent ?: ""
    }

    @JvmField
    var appContext: Context? = null

    @JvmField
    var watcher: DirectoryWatcher? = null

    @JvmField
    var directoryWatcher: DirectoryWatcher? = null

    @JvmField
    var fileObserver: DirectoryWatcher? = null

    @JvmField
    val eventBus: EventBus = EventBus.getDefault()

    @JvmField
    val eventFlow = MutableSharedFlow<FileEvent>(extraBufferCapacity = 64)

    @JvmField
    val deleteEvents = MutableSharedFlow<FileEvent>(extraBufferCapacity = 64)

    /** Last handled time of each path and event type. */
    @JvmField
    val lastEventTimes = ConcurrentHashMap<String, Long>()

    @JvmField
    val listeners: Lazy<CopyOnWriteArraySet<PreviewListener>> = lazy { CopyOnWriteArraySet<PreviewListener>() }

    /** Set after a changed document has been handed on. */
    @JvmField
    val flag = MutableLiveData<Boolean>()

    @JvmField
    val pendingRunnables: Lazy<ConcurrentHashMap<String, Runnable>> = lazy { ConcurrentHashMap<String, Runnable>() }

    @JvmField
    val pendingLock = Any()

    @JvmField
    val ioExecutor: Lazy<ExecutorService> = lazy { Executors.newSingleThreadExecutor() }

    private val tasks: ExecutorService by lazy { Executors.newFixedThreadPool(2) }

    @get:JvmName("lazyMainHandler")
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun taskExecutor(): ExecutorService = tasks

    @JvmStatic
    fun getExecutor(): ExecutorService = tasks

    @JvmStatic
    fun getHandler(): Handler = handler

    @JvmStatic
    fun mainHandler(): Handler = handler

    /** Starts watching the storage root of the device. */
    @JvmStatic
    fun start(context: Context, owner: app.ui.MultiActionHandler) {
        appContext = context.applicationContext
        if (watcher != null) return
        val root = Environment.getExternalStorageDirectory().absolutePath
        val created = DirectoryWatcher(root, owner, null)
        watcher = created
        directoryWatcher = created
        fileObserver = created
        created.startWatching()
    }

    @JvmStatic
    fun isDocument(path: String?): Boolean = path != null && FileTypeChecker.isSupported(File(path))

    /** The next event on this path comes from the program itself and is dropped. */
    @JvmStatic
    fun addIgnorePath(path: String) {
        PathFilter.addIgnoredPaths(path)
    }

    @JvmStatic
    fun ignorePath(path: String) = addIgnorePath(path)

    /** The program is writing this path: its events wait until the write is announced as done. */
    @JvmStatic
    fun recordPath(path: String) {
        PathFilter.addPendingPath(path)
    }

    @JvmStatic
    fun record(path: String) = recordPath(path)

    @JvmStatic
    fun changePath(path: String) = recordPath(path)

    @JvmStatic
    fun notifyChanged(path: String) = recordPath(path)

    @JvmStatic
    fun notifyFileChanged(path: String) = recordPath(path)

    /** The program has written a document at this path: it joins the file lists. */
    @JvmStatic
    fun notifyFileAdded(context: Context, path: String, notify: Boolean) {
        PathFilter.removePendingPath(path)
        handleFile(context, path, notify)
    }

    @JvmStatic
    fun notifyFileChanged(context: Context, path: String, notify: Boolean) = notifyFileAdded(context, path, notify)

    @JvmStatic
    fun notifyFileCreated(context: Context, path: String, notify: Boolean) = notifyFileAdded(context, path, notify)

    @JvmStatic
    fun notifyPathChanged(context: Context, path: String, notify: Boolean) = notifyFileAdded(context, path, notify)

    @JvmStatic
    fun scanFile(context: Context, path: String, notify: Boolean) = notifyFileAdded(context, path, notify)

    @JvmStatic
    fun scanPath(context: Context, path: String, notify: Boolean) = notifyFileAdded(context, path, notify)

    /** A document appeared or changed on storage: it is added to the file lists, and the event is told. */
    @JvmStatic
    fun handleFile(context: Context, path: String, notify: Boolean) {
        if (!isDocument(path)) return
        val file = File(path)
        if (!file.exists() || file.length() <= 0) return
        val appContext = context.applicationContext
        taskExecutor().execute {
            FileRepository.insertNewPreviews(appContext, FileRepository.buildPdfPreviews(arrayListOf(path)))
            eventFlow.tryEmit(FileEvent("", path, null, System.currentTimeMillis()))
        }
    }

    /** A delete event has been handled by a screen: the other screens are told of it. */
    @JvmStatic
    fun notifyEventHandled(handled: FileEvent, event: FileEvent) {
        eventFlow.tryEmit(handled)
    }
}
