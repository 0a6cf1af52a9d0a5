package pdf.pdfreader.viewer.editor.free.feature.recycle.helper

import android.app.Activity
import android.content.Context
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import functions.Callback
import model.FolderItem
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.recycle.db.RecycleRepository
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleState
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.StorageAccess
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils

/**
 * Moves files and folders into the recycle bin (a folder under the primary storage directory,
 * with a row per entry in the recycle-bin database), puts them back, and deletes them for good.
 * The flags let a running batch be cancelled from its dialog.
 */
object DeleteFileHelper {
    /** Cancels moving a batch or folder into the bin. */
    @JvmField
    val cancelFlag = AtomicBoolean(false)

    /** Cancels deleting from the bin for good. */
    @JvmField
    val cancelled = AtomicBoolean(false)

    /** Cancels deleting the entries of a folder kept in the bin. */
    @JvmField
    val cancelFlagFromBin = AtomicBoolean(false)

    /** Cancels putting entries back out of the bin. */
    @JvmField
    val running = AtomicBoolean(false)

    /** Set once the recycle-bin screens have handled an unlock. */
    @JvmField
    val adUnlockHandled = AtomicBoolean(false)

    /** Set by a walk callback when deleting from the bin stops. */
    @Volatile
    @JvmStatic
    var stopped = false

    /** Set by a walk callback when putting entries back stops. */
    @Volatile
    @JvmStatic
    var finished = false

    /** Set when the walk of a folder kept in the bin stops. */
    @Volatile
    @JvmStatic
    var fromBinWalkDone = false

    /** Set when the walk of a folder moved into the bin stops. */
    @Volatile
    @JvmStatic
    var folderWalkDone = false

    private var scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /** The bin's folder, ending with a separator. */
    @JvmStatic
    fun recycleBinDir(): String = "${MediaFileManager.getPrimaryDirPath()}.recycle bin${File.separator}"

    /** Creates the folder (and its parents) when it is missing. */
    @JvmStatic
    fun createFolder(folder: File): Boolean = folder.exists() || folder.mkdirs()

    /**
     * Walks [root] from the deepest entries up, handing each file to [onFile] and each folder to
     * [onFolder], until the stop flag of [mode] is set: 1 a folder moved into the bin, 2 entries
     * put back, 3 a folder of the bin deleted for good.
     */
    @JvmStatic
    fun walkTree(root: File, mode: Int, onFile: (Any?) -> Any?, onFolder: (Any?) -> Any?) {
        when (mode) {
            2 -> finished = false
            3 -> stopped = false
        }
        for (file in root.walkBottomUp()) {
            val stop = when (mode) {
                1 -> folderWalkDone
                2 -> finished
                else -> stopped || fromBinWalkDone
            }
            if (stop) return
            if (file.isDirectory) onFolder(file) else onFile(file)
        }
    }

    /** Checks the bin on start: entries kept longer than [KEEP_DAYS] days are deleted for good. */
    @JvmStatic
    fun checkRecycleBin(context: Context) {
        val appContext = context.applicationContext
        scope.launch {
            try {
                val before = System.currentTimeMillis() - KEEP_DAYS * 24L * 60 * 60 * 1000
                for (item in RecycleRepository.deletedBefore(before)) {
                    deleteFromBin(appContext, item)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    const val KEEP_DAYS = 30

    /**
     * Moves a file into [targetParentFolder] of the bin and records it. [inFolder] marks a file
     * moved with its folder (kept under the folder's entry, [targetFolderPath]); [keepCopy] leaves
     * the original in place.
     */
    @JvmStatic
    fun deleteFileToBin(
        context: Context,
        targetParentFolder: String,
        pdf: PdfPreviewEntity,
        targetFolderPath: String,
        inFolder: Boolean,
        keepCopy: Boolean
    ): RecycleState {
        val state = RecycleState()
        val source = File(pdf.path ?: "")
        if (!source.exists()) {
            state.succeeded = false
            state.error = Exception("file not found")
            return state
        }
        val parent = File(targetParentFolder)
        createFolder(parent)
        var target = File(parent, source.name)
        var index = 1
        while (target.exists()) {
            target = File(parent, "${source.nameWithoutExtension}($index)" +
                    if (source.extension.isEmpty()) "" else ".${source.extension}")
            index++
        }
        val moved = if (keepCopy) {
            runCatching { source.copyTo(target); true }.getOrDefault(false)
        } else {
            PdfFileHelper.moveFile(source, target) ||
                    (runCatching { source.copyTo(target); true }.getOrDefault(false) &&
                            PdfFileHelper.deleteFile(context, source))
        }
        if (!moved) {
            state.succeeded = false
            state.error = Exception("move failed")
            return state
        }
        val item = RecycleBinItem().apply {
            path = source.absolutePath
            originalPath = source.absolutePath
            name = source.name
            originalName = source.name
            displayName = source.name
            parentPath = source.parent
            binPath = target.absolutePath
            recyclePath = target.absolutePath
            extension = PathUtils.getExtension(source.name)
            typeLabel = PdfFileHelper.getFileTypeLabel(target)
            size = target.length()
            dateModified = source.lastModified()
            deletedAt = System.currentTimeMillis()
            deletedTime = deletedAt
            isFavorite = pdf.favorite == 1
            groupKey = if (inFolder) targetFolderPath else null
        }
        try {
            RecycleRepository.add(item)
        } catch (e: Exception) {
            state.error = e
        }
        state.data = item
        state.succeeded = true
        return state
    }

    /**
     * Records the entry of a folder moved into the bin (or refreshes [oldBinItem], its earlier
     * entry); [groupItem] is the entry it is kept under, if any, and [restoring] marks an entry
     * put back rather than deleted.
     */
    @JvmStatic
    fun deleteFolderEntry(
        context: Context,
        folderEntity: FolderEntity,
        folderName: String,
        internalRecycleBin: String,
        targetFolderPath: String,
        pathHash: String,
        state: RecycleState,
        groupItem: RecycleBinItem?,
        restoring: Boolean,
        oldBinItem: RecycleBinItem?
    ) {
        val item = oldBinItem ?: RecycleBinItem()
        item.apply {
            path = folderEntity.folderPath
            originalPath = folderEntity.folderPath
            name = folderName
            originalName = folderName
            displayName = folderName
            parentPath = folderEntity.parentPath
            binPath = targetFolderPath
            recyclePath = internalRecycleBin
            hash = pathHash
            isDirectory = true
            itemType = 1
            childFileSize = folderEntity.childFileSize.toLong()
            itemCount = (folderEntity.childFileSize + folderEntity.childFolderSize).toLong()
            deletedAt = if (restoring) deletedAt else System.currentTimeMillis()
            deletedTime = deletedAt
            groupId = groupItem?.id ?: 0L
        }
        try {
            if (oldBinItem != null) RecycleRepository.update(item) else RecycleRepository.add(item)
        } catch (e: Exception) {
            state.error = e
        }
        state.data = item
    }

    /** Moves [item] (a file of the bin) back to [targetParent], then drops its row. */
    @JvmStatic
    fun deleteItem(context: Context, item: RecycleBinItem, targetParent: String): RecycleState {
        val state = RecycleState()
        val source = File(item.path ?: "")
        val name = item.originalName ?: item.name ?: source.name
        val target = File(targetParent, name)
        createFolder(File(targetParent))
        if (target.exists()) {
            state.succeeded = false
            state.error = Exception("file exists")
            return state
        }
        if (!PdfFileHelper.moveFile(source, target)) {
            state.succeeded = false
            state.error = Exception("move failed")
            return state
        }
        try {
            val stored = RecycleRepository.findByPath(item.path)
            if (stored != null) RecycleRepository.remove(stored)
        } catch (e: Exception) {
            state.error = e
        }
        state.data = target.absolutePath
        state.succeeded = true
        return state
    }

    /** Deletes an entry of the bin for good: its kept file, then its row. */
    @JvmStatic
    fun deleteFromBin(context: Context, item: RecycleBinItem): RecycleState {
        val state = RecycleState()
        val kept = File(item.binPath ?: item.recyclePath ?: "")
        if (kept.exists() && !PdfFileHelper.deleteFile(context, kept)) {
            state.succeeded = false
            state.error = Exception("delete failed")
            return state
        }
        try {
            RecycleRepository.remove(item)
        } catch (e: Exception) {
            state.error = e
        }
        state.succeeded = true
        return state
    }

    /** Puts an entry of the bin back where it was deleted from. */
    @JvmStatic
    fun recover(context: Context, item: RecycleBinItem): RecycleState {
        val original = File(item.originalPath ?: item.path ?: "")
        if (!item.isDirectory) {
            val kept = RecycleBinItem().also {
                it.id = item.id
                it.path = item.binPath
                it.originalName = original.name
            }
            val state = deleteItem(context, kept, original.parent ?: "")
            if (state.succeeded) runCatching { RecycleRepository.remove(item) }
            return state
        }
        val state = RecycleState()
        val folderFile = File(item.binPath ?: "")
        val entries = LinkedHashMap<String, RecycleBinItem>()
        runCatching { RecycleRepository.listItemsInFolder(item.binPath) }.getOrDefault(emptyList())
            .forEach { entries[it.binPath ?: ""] = it }
        val going = Ref.BooleanRef().also { it.element = true }
        val count = Ref.IntRef()
        val folder = RecycleBinItem().also { it.path = folderFile.absolutePath; it.itemCount = item.itemCount }
        createFolder(original)
        walkTree(
            folderFile, 2,
            MoveToRecycleCallback(going, state, context, folder, original.absolutePath, count),
            DeleteFolderEntryCallback(going, state, count, folderFile, folder, original.absolutePath, entries, context)
        )
        if (going.element) {
            if (folderFile.exists()) PdfFileHelper.deleteFile(context, folderFile)
            runCatching { RecycleRepository.remove(item) }
            state.succeeded = true
            state.data = original.absolutePath
        }
        return state
    }

    /**
     * Moves the files and folders of [items] into the bin one after another on a background
     * thread; [callback] gets each item with its state on the main thread, and a last call with
     * the batch's outcome (completed, or aborted when cancelled).
     */
    @JvmStatic
    fun deleteFiles(
        activity: Activity,
        items: List<FolderItem>,
        callback: (FolderItem, RecycleState) -> Any?
    ): Job = deleteFiles(activity, items, callback, null, null)

    /**
     * As above; a file on an SD card that the app may not write yet stops the batch before it
     * and [onSdCardRequest] gets its path (the screen asks for access and deletes again), and
     * [onDeleted] hears each item that went into the bin.
     */
    @JvmStatic
    fun deleteFiles(
        activity: Activity,
        items: List<FolderItem>,
        callback: (FolderItem, RecycleState) -> Any?,
        onSdCardRequest: ((String) -> Any?)?,
        onDeleted: Callback?
    ): Job {
        cancelFlag.set(false)
        val context = activity.applicationContext
        scope = CoroutineScope(Dispatchers.IO)
        return scope.launch {
            var failed = 0
            var processed = 0
            var last: FolderItem? = null
            for (item in items) {
                if (cancelFlag.get()) break
                val sdPath = (item as? PdfPreviewEntity)?.path
                if (onSdCardRequest != null && sdPath != null && StorageAccess.needsSdCardAccess(context, sdPath)) {
                    withContext(Dispatchers.Main) { onSdCardRequest(sdPath) }
                    return@launch
                }
                last = item
                processed++
                val state = when (item) {
                    is PdfPreviewEntity -> {
                        val bin = recycleBinDir()
                        deleteFileToBin(context, bin, item, bin, false, false)
                    }
                    is FolderEntity -> deleteFolder2RecycleBinTask(item, context)
                    else -> RecycleState()
                }
                state.deleted = state.succeeded
                if (!state.succeeded) failed++ else if (onDeleted != null) withContext(Dispatchers.Main) { onDeleted.invoke(item) }
                withContext(Dispatchers.Main) { callback(item, state) }
            }
            val end = RecycleState()
            end.totalCount = items.size
            end.failedCount = failed
            // Every processed item of this batch goes into the bin, so each one that did not fail was recycled.
            end.recycledCount = processed - failed
            if (cancelFlag.get()) end.aborted = true else end.completed = true
            val report = last ?: items.firstOrNull()
            if (report != null) withContext(Dispatchers.Main) { callback(report, end) }
        }
    }

    /** Stops every batch that is moving files into, out of or within the bin. */
    @JvmStatic
    fun cancelAll() {
        cancelFlag.set(true)
        cancelled.set(true)
        cancelFlagFromBin.set(true)
        running.set(true)
    }
}
