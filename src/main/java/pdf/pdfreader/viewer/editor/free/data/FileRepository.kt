package pdf.pdfreader.viewer.editor.free.data

import android.content.Context
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import app.util.PdfUtils
import app.tasks.ScanTask
import app.ads2.IntentUtils
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import dialog.DialogManager
import app.db2.FileTypeChecker
import app.db2.PdfPreviewCache
import app.thumbnail.MaintenanceTask
import folderscan.FolderScanner
import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.collections.i_2
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import listutils.EntityListUtils
import loader.EntityMapper
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.base.BaseToolsInteractionActivity
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderRepository
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.isInDir
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import settings.TextSize
import sort.SortEntity

object FileRepository {

    init {
        i_2.k("", "")
    }

    var contextLoadStarted = false
    var contextLoadPending = false
    var folderLoadStarted = false
    var refreshPending = false
    var scanPendingFlag = false

    var pendingScanTask: FileTypeChecker? = null
    var pendingLoadTask: EntityMapper? = null
    @JvmField
    var pendingFolderTask: DialogManager? = null

    private val taskExecutor: ThreadPoolExecutor by lazy { Executors.newCachedThreadPool() as ThreadPoolExecutor }
    internal val threadPool: ThreadPoolExecutor by lazy { Executors.newCachedThreadPool() as ThreadPoolExecutor }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    internal val loadingFlag by lazy { AtomicBoolean(false) }

    internal val pendingPaths by lazy { HashSet<String>() }
    internal val recentlyDeletedPaths by lazy { ArrayBlockingQueue<String>(1024) }

    internal val pdfPreviews by lazy { mutableListOf<PdfPreviewEntity>() }
    internal val pathSet by lazy { HashSet<String>() }

    internal val scanFlag by lazy { AtomicBoolean(false) }

    internal val folderPathSet by lazy { HashSet<String>() }
    internal val recentlyDeletedFolders by lazy { ArrayBlockingQueue<String>(1024) }

    internal val folderEntities by lazy { mutableListOf<FolderEntity>() }

    internal val allFileList by lazy { mutableListOf<PdfPreviewEntity>() }
    internal val firstTypeFiles by lazy { mutableListOf<PdfPreviewEntity>() }
    internal val thirdTypeFiles by lazy { mutableListOf<PdfPreviewEntity>() }
    internal val fourthTypeFiles by lazy { mutableListOf<PdfPreviewEntity>() }
    internal val secondTypeFiles by lazy { mutableListOf<PdfPreviewEntity>() }
    internal val folderList by lazy { mutableListOf<FolderEntity>() }

    private val dataChangedHolder by lazy { MutableLiveData<Any?>() }
    val dataChangedEvent: MutableLiveData<Any?> = dataChangedHolder

    private val allFilesState by lazy { MutableStateFlow<List<PdfPreviewEntity>>(emptyList()) }
    private val firstTypeState by lazy { MutableStateFlow<List<PdfPreviewEntity>>(emptyList()) }
    private val thirdTypeState by lazy { MutableStateFlow<List<PdfPreviewEntity>>(emptyList()) }
    private val fourthTypeState by lazy { MutableStateFlow<List<PdfPreviewEntity>>(emptyList()) }
    private val secondTypeState by lazy { MutableStateFlow<List<PdfPreviewEntity>>(emptyList()) }
    private val folderListState by lazy { MutableStateFlow<List<FolderEntity>>(emptyList()) }

    val allFilesFlow = allFilesState
    val firstTypeFlow = firstTypeState
    val thirdTypeFlow = thirdTypeState
    val fourthTypeFlow = fourthTypeState
    val secondTypeFlow = secondTypeState
    val folderListFlow = folderListState

    internal val writeLock by lazy { Any() }

    val pendingPreviewAdds by lazy { mutableListOf<PdfPreviewEntity>() }
    val pendingPreviewRemoves by lazy { mutableListOf<PdfPreviewEntity>() }
    val pendingPreviewUpdates by lazy { mutableListOf<PdfPreviewEntity>() }

    internal val folderLock by lazy { Any() }
    val pendingFolderAdds by lazy { mutableListOf<FolderEntity>() }
    val pendingFolderRemoves by lazy { mutableListOf<FolderEntity>() }
    val pendingFolderUpdates by lazy { mutableListOf<FolderEntity>() }

    private val loadRequested by lazy { AtomicBoolean(false) }
    private val scanRequested by lazy { AtomicBoolean(false) }

    /** The executor that the repository's database and file tasks run on. */
    val ioExecutor: ThreadPoolExecutor
        get() = taskExecutor

    // The getters that the load and scan tasks call.
    @JvmStatic
    fun getThreadPool(): ThreadPoolExecutor = threadPool

    @JvmStatic
    fun getScanFlag(): AtomicBoolean = scanFlag

    @JvmStatic
    fun getLoadingFlag(): AtomicBoolean = loadingFlag

    @JvmStatic
    fun getPendingPaths(): HashSet<String> = pendingPaths

    @JvmStatic
    fun getPathSet(): HashSet<String> = pathSet

    @JvmStatic
    fun getRecentlyDeletedFolders(): ArrayBlockingQueue<String> = recentlyDeletedFolders

    @JvmStatic
    fun getPdfPreviews(): MutableList<PdfPreviewEntity> = pdfPreviews

    val isLoadingOrPending: Boolean
        get() = contextLoadStarted || folderLoadStarted

    fun startActivityLoadA(activity: BaseToolsInteractionActivity, callback: FileTypeChecker) {
        i_2.k("", "")
        scanRequested.set(true)
        runScanTask(callback) {
            // The stored folders that still exist; the scan's frame then hands them to the callback.
            loadFolders()
        }
    }

    fun startActivityLoadB(activity: BaseToolsInteractionActivity, callback: FileTypeChecker) {
        i_2.k("", "")
        runScanTask(callback) {
        }
    }

    fun startActivityLoadC(activity: BaseToolsInteractionActivity, callback: EntityMapper) {
        i_2.k("", "")
        loadRequested.set(true)
        runLoadTask(callback) {
            loadPreviews(activity)
        }
    }

    fun startContextLoad(context: Context, callback: EntityMapper) {
        contextLoadStarted = true
        runLoadTask(callback) {
        }
    }

    @JvmStatic
    fun startFolderLoad(context: Context, callback: EntityMapper) {
        folderLoadStarted = true
        i_2.k("", "")
        runLoadTask(callback) {
            loadFolders()
        }
    }

    fun internalScanFolderContents(context: Context, s: String) {
        try {
            ReaderHomeActivity.isScanningFolder = true
            val file = File(s)
            if (!file.exists() || !file.isDirectory) return

            val allFolders = HashSet<String>()
            val allPdfs = ArrayList<String>()
            collectFolderContents(s, allFolders, allPdfs)

            val newFolderPaths = allFolders.filter {
                !folderPathSet.contains(it) && !recentlyDeletedFolders.contains(it)
            }.toSet()
            if (newFolderPaths.isNotEmpty()) {
                makeFolderDiff(newFolderPaths)
                runBlocking {
                    val inserted = folderEntities.filter {
                        newFolderPaths.contains(it.folderPath)
                    }
                    if (inserted.isNotEmpty()) threadPool.execute {
                        addFoldersIfAbsent(inserted)
                    }
                }
            }

            val newPdfPaths = allPdfs.filterTo(ArrayList()) {
                !pendingPaths.contains(it) && !recentlyDeletedPaths.contains(it)
            }
            if (newPdfPaths.isNotEmpty()) {
                val entities = buildPdfPreviews(newPdfPaths)
                insertNewPreviews(context, entities)

                val inserted = pdfPreviews.filter { newPdfPaths.contains(it.path) }
                if (inserted.isNotEmpty()) threadPool.execute {
                    addPreviewsIfAbsent(inserted)
                }
            } else {
                i_2.k("", "")
            }

        } catch (e: Exception) {
            i_2.k("", "")
            e.message
        } finally {
            ReaderHomeActivity.isScanningFolder = false
        }
    }

    // Breadth-first walk collecting every sub folder and every non-empty PDF below the start folder.
    fun collectFolderContents(
        s: String,
        allFolders: HashSet<String>,
        allPdfs: ArrayList<String>
    ) {
        val queue = ArrayDeque<String>()
        queue.addLast(s)

        while (queue.isNotEmpty()) {
            val folderPath = queue.removeFirst()

            val folders = HashSet<String>()
            val files = HashSet<String>()
            val folder = File(folderPath)
            if (folder.exists() && folder.isDirectory) {
                folder.listFiles()?.forEach {
                    if (it.isDirectory) folders.add(it.absolutePath)
                    else if (it.isFile) files.add(it.absolutePath)
                }
            }

            allFolders.addAll(folders)

            files.forEach {
                val file = File(it)
                if (file.exists() && file.isFile && file.length() > 0 && FileTypeChecker.isPdfFile(
                        file
                    )
                ) {
                    allPdfs.add(it)
                }
            }

            queue.addAll(folders)
        }
    }

    fun createDefaultFiles(context: Context) {
        val cache = PdfPreviewCache.getInstance(context)
        val database = cache.database
        val firstExists = database.previewDao().findByType(i_2.k("", "")) != null
        val secondExists = database.previewDao().findByType(i_2.k("", "")) != null
        val thirdExists = database.previewDao().findByType(i_2.k("", "")) != null
        val fourthExists = database.previewDao().findByType(i_2.k("", "")) != null
        val absolutePath = File(
            PdfFileHelper.getAppDir(cache.context),
            i_2.k("", "")
        ).absolutePath
        val list = ArrayList<PdfPreviewEntity>()
        if (!firstExists) {
            cache.addFile(
                i_2.k("", ""), absolutePath,
                i_2.k("", ""), list
            )
        }
        if (!secondExists) {
            cache.addFile(
                i_2.k("", ""), absolutePath,
                i_2.k("", ""), list
            )
        }
        if (!thirdExists) {
            cache.addFile(
                i_2.k("", ""), absolutePath,
                i_2.k("", ""), list
            )
        }
        if (!fourthExists) {
            cache.addFile(
                i_2.k("", ""), absolutePath,
                i_2.k("", ""), list
            )
        }
        if (list.isNotEmpty()) {
            pdfPreviews.addAll(list)
            addPreviewsToMemory(list)
        }
    }

    fun makeFolderDiff(set: Set<String>) {
        val entities = ArrayList<FolderEntity>()
        for (path in set) {
            val file = File(path)
            if (file.exists() && file.isDirectory) {
                val entity = FolderEntity().apply {
                    folderPath = path
                    folderName = file.name
                    createTime = file.lastModified()
                    lastModified = file.lastModified()
                    parentPath = file.parentFile?.absolutePath ?: ""
                    val (folders, files) = FolderScanner.countChildren(file)
                    childFolderSize = folders
                    childFileSize = files
                }
                entities.add(entity)
            }
        }
        val newFolders = ArrayList<FolderEntity>()
        runBlocking {
            entities.forEach {
                if (FolderRepository.getFolderByPath(it.folderPath) == null) {
                    newFolders.add(it)
                }
            }
            // The folders not stored yet are written and cached (MakeFolderDiff.kt).
            pdf.pdfreader.viewer.editor.free.data.makeFolderDiff(newFolders, ArrayList())
        }
    }

    fun insertNewPreviews(
        context: Context,
        list: ArrayList<PdfPreviewEntity>
    ) {
        val c = PdfPreviewCache.getInstance(context)
        val toInsert = ArrayList<PdfPreviewEntity>()
        list.forEach {
            if (it.path.isNullOrEmpty() || it.name.isNullOrEmpty()) return@forEach
            val exist = c.database.previewDao().getByPath(it.path)
            if (exist == null) {
                if (c.database.previewDao().getByName(it.name).any { e ->
                        e.path.equals(
                            it.path,
                            true
                        )
                    }) return@forEach
                toInsert.add(it)
            } else {
                if (exist.deleted == 1) {
                    offerLatest(recentlyDeletedPaths, it.path)
                }
            }
        }

        val insertedEntities = ArrayList<PdfPreviewEntity>()
        if (toInsert.isNotEmpty()) {
            toInsert.forEach { c.database.previewDao().insertPreview(it) }
            val all = c.database.previewDao().getAllPreviews()
            toInsert.forEach { entity ->
                val found = all!!.firstOrNull { entity.path == it.path }
                if (found != null) insertedEntities.add(found)
            }
        }
        if (insertedEntities.isNotEmpty()) {
            pdfPreviews.addAll(insertedEntities)
            addPreviewsToMemory(insertedEntities)
            threadPool.execute {
                addPreviewsIfAbsent(insertedEntities)
            }
        }
    }

    /** Writes one new document (a merged or split result) to the file list off the main thread, then runs the callback. */
    fun insertPdfPreview(entity: PdfPreviewEntity, callback: Runnable?) {
        threadPool.execute {
            insertNewPreviews(ReaderPdfApplication.appContext(), arrayListOf(entity))
            callback?.run()
        }
    }

    fun buildPdfPreviews(list: ArrayList<String>): ArrayList<PdfPreviewEntity> {
        val entity = mutableListOf<PdfPreviewEntity>()
        list.forEach {
            val file = File(it)
            if (file.exists() && file.length() > 0) {
                entity.add(PdfPreviewEntity().apply {
                    path = it
                    name = file.nameWithoutExtension
                    size = file.length()
                    date = file.lastModified()
                    otherStrOne = PdfFileHelper.getFileTypeLabel(file)
                })
            }
        }
        return ArrayList(entity)
    }

    fun addPreviewsToMemory(list: ArrayList<PdfPreviewEntity>) {
        list.forEach {
            addToSet(pendingPaths, it.path)
        }
    }

    fun postToMainThread(action: () -> Unit) {
        mainHandler.post { action() }
    }

    @JvmStatic
    fun updatePreview(entity: PdfPreviewEntity) {
        updatePreviewWithCallback(entity, null)
    }

    fun updatePreviewAsync(entity: PdfPreviewEntity) {
        threadPool.execute {
            updatePreviews(listOf(entity), null, false)
        }
    }

    fun deletePreview(item: PdfPreviewEntity) {
        threadPool.execute {
            removePreviewsFromLists(listOf(item))
        }
    }

    fun markStartTime() {
        SystemClock.elapsedRealtime()
        i_2.k("", "")
    }

    fun logElapsedTime() {
        SystemClock.elapsedRealtime()
        i_2.k("", "")
    }

    fun getPdfPreviewsSnapshot(): List<PdfPreviewEntity> {
        return allFilesFlow.value.toList()
    }

    fun getFirstTypeSnapshot(): List<PdfPreviewEntity> {
        return firstTypeFlow.value.toList()
    }

    fun getThirdTypeSnapshot(): List<PdfPreviewEntity> {
        return thirdTypeFlow.value.toList()
    }

    @JvmStatic
    fun deletePreviewAsync(entity: PdfPreviewEntity) {
        threadPool.execute {
            removePreviewsFromLists(listOf(entity))
        }
    }

    fun removePreviewsAsync(list: List<PdfPreviewEntity>) {
        threadPool.execute {
            // The removed rows wait for the next flush of the pending previews.
            synchronized(writeLock) {
                pendingPreviewRemoves.addAll(list)
            }
        }
    }

    fun addToCategory(entity: PdfPreviewEntity) {
        when (entity.otherStrOne) {
            i_2.k("", "") -> {
                firstTypeFiles.add(entity)
                firstTypeState.value = firstTypeFiles.toList()
            }

            i_2.k("", "") -> {
                secondTypeFiles.add(entity)
                secondTypeState.value = secondTypeFiles.toList()
            }

            i_2.k("", "") -> {
                thirdTypeFiles.add(entity)
                thirdTypeState.value = thirdTypeFiles.toList()
            }

            i_2.k("", "") -> {
                fourthTypeFiles.add(entity)
                fourthTypeState.value = fourthTypeFiles.toList()
            }
        }

    }

    fun updateInCategory(entity: PdfPreviewEntity) {
        when (entity.otherStrOne) {
            i_2.k("", "") -> {
                EntityListUtils.replaceSame(firstTypeFiles, entity)
                firstTypeState.value = firstTypeFiles.toList()
            }

            i_2.k("", "") -> {
                EntityListUtils.replaceSame(secondTypeFiles, entity)
                secondTypeState.value = secondTypeFiles.toList()
            }

            i_2.k("", "") -> {
                EntityListUtils.replaceSame(thirdTypeFiles, entity)
                thirdTypeState.value = thirdTypeFiles.toList()
            }

            i_2.k("", "") -> {
                EntityListUtils.replaceSame(fourthTypeFiles, entity)
                fourthTypeState.value = fourthTypeFiles.toList()
            }
        }

    }

    fun logPathCheck(s: String) {
        SystemClock.elapsedRealtime()
        i_2.k("", "")
        if (s.length == 0) i_2.k(
            "", ""
        )
    }

    fun updateFolderAsync(entity: FolderEntity) {
        threadPool.execute {
            updateFolders(listOf(entity), null, false)
        }
    }

    fun updateFoldersAsync(entityList: List<FolderEntity>) {
        threadPool.execute {
            updateFolders(entityList, null, false)
        }
    }

    /** Replaces cached folders with the updated entities and publishes the change. */
    fun updateFolders(items: List<FolderEntity>, callback: (() -> Unit)?, updateStats: Boolean?) {
        try {
            val updated = ArrayList<FolderEntity>()
            val foldersToUpdateStats = HashSet<String>()
            for (item in items) {
                // Items whose id is not found are skipped and do not count as updated.
                val index = folderList.indexOfFirst { it.id == item.id }
                if (index != -1) {
                    folderList[index] = item
                    updated.add(item)
                    // Blank parent paths are left out of the stats update.
                    if (updateStats!! && !item.parentPath.isBlank()) {
                        foldersToUpdateStats.add(item.parentPath)
                    }
                }
            }
            // The flow, the pending list and the stats are touched once after the loop,
            // and only if at least one item matched.
            if (updated.isNotEmpty()) {
                folderListState.value = folderList.toList()
                synchronized(folderLock) {
                    pendingFolderUpdates.addAll(updated)
                }
                if (foldersToUpdateStats.isNotEmpty()) {
                    refreshFolderCounts(foldersToUpdateStats)
                }
                // The pending folders are flushed now only while no scan runs.
                if (!scanFlag.get()) {
                    threadPool.execute { flushPendingFolders() }
                }
            }
        } catch (e: Exception) {
            // Failures are swallowed; the callback still runs
        } finally {
            callback?.invoke()
        }
    }

    /** Adds [folder] to the cached folders unless one with its id is there (it stood as kind 18 of dispatch4's DispatchRunnable). */
    fun addFolderIfAbsent(folder: FolderEntity, onCommitted: FolderAddCallback?) {
        try {
            val repo = FileRepository.folderList

            // Folders are matched by id only. A folder whose id is already present is not added
            // again, and nothing below runs for it.
            if (repo.find { it.id == folder.id } == null) {
                repo.add(folder)
                FileRepository.folderListFlow.value = repo.toList()

                // The pending list is only changed while holding folderLock.
                synchronized(FileRepository.folderLock) {
                    val pending = FileRepository.pendingFolderAdds
                    pending.add(folder)
                }

                if (folder.parentPath.isNotBlank()) {
                    FileRepository.refreshFolderCounts(setOf(folder.parentPath))
                }

                // The background task is started only when scanFlag is not set.
                if (!FileRepository.scanFlag.get()) {
                    FileRepository.threadPool.execute(MaintenanceTask(2))
                }
            }
        } catch (_: Exception) {
        } finally {
            // The callback runs on every path: added, already present, or failed with an
            // exception.
            onCommitted?.invoke()
        }
    }

    fun postFolderTask(l1: Long, h: Runnable) {
        threadPool.execute {
        }
    }

    fun deleteFolderAsync(entity: FolderEntity) {
        threadPool.execute {
            removeFoldersFromList(listOf(entity))
        }
    }

    fun filterPdfsByFolder(s: String): List<PdfPreviewEntity> {
        val result = getPdfPreviewsSnapshot().filter { it.path.isInDir(s) }
        if (result.isEmpty()) return emptyList()
        return result
    }

    fun filterFoldersByPath(s: String): List<FolderEntity> {
        val result = folderListFlow.value.toList().filter { it.folderPath.isInDir(s) }
        if (result.isEmpty()) return emptyList()
        return result
    }

    /** The home folder strip's order: the reader settings' sort code ([sort]) applied to the sub-folders. */
    @JvmStatic
    fun sortSubFolders(parentPath: String, sort: TextSize): List<FolderEntity> =
        sortSubFolders(parentPath, SortEntity(sort.getSize()))

    fun sortSubFolders(parentPath: String, sortEntity: SortEntity): List<FolderEntity> {
        val list = folderListFlow.value.toList().filter { it.parentPath.equals(parentPath, true) }
        if (list.isEmpty()) return emptyList()
        return when (sortEntity.sortType) {
            11 -> {
                list.sortedByDescending { it.folderName.lowercase() }
            }

            12 -> {
                list.sortedBy { it.folderName.lowercase() }
            }

            13 -> {
                list.sortedByDescending { it.lastModified }
            }

            14 -> {
                list.sortedBy { it.lastModified }
            }

            else -> {
                list.sortedByDescending { it.lastModified }
            }
        }
    }

    // Recounts a folder's children from the in-memory flows; returns the folder only if it changed.
    suspend fun updateFolderCountsFromMemory(s: String): FolderEntity? {
        try {
            val folder = FolderRepository.getFolderByPath(s) ?: return null

            val newChildFolder = folderListFlow.value.count { it.parentPath.equals(s, true) }
            val newChildFile = allFilesFlow.value.count {
                it.isContainFolder && it.parentPath.equals(s, true)
            }

            val changed = !(folder.childFolderSize == newChildFolder && folder.childFileSize == newChildFile)
            if (changed) {
                folder.childFolderSize = newChildFolder
                folder.childFileSize = newChildFile
                FolderRepository.updateFolder(folder)
            }
            return if (changed) folder else null
        } catch (e: Exception) {
            i_2.k("", "")
        }
        return null
    }

    @JvmStatic
    fun updatePreviewWithCallback(
        entity: PdfPreviewEntity,
        runnable: Runnable?,
    ) {
        threadPool.execute {
            updatePreviews(listOf(entity), null, false)
            runnable?.run()
        }
    }

    suspend fun updatePreviewsAndWait(list: List<PdfPreviewEntity>, updateStats: Boolean?) {
        if (list.isEmpty()) return
        suspendCancellableCoroutine<Unit> { continuation ->
            val onComplete = { continuation.resume(Unit) }
            threadPool.execute {
                updatePreviews(list, onComplete, updateStats)
            }
        }
    }

    suspend fun updateFoldersAndWait(list: List<FolderEntity>, updateStats: Boolean?) {
        if (list.isEmpty()) return
        suspendCancellableCoroutine<Unit> { continuation ->
            val onComplete = { continuation.resume(Unit) }
            threadPool.execute {
                updateFolders(list, onComplete, updateStats)
            }
        }
    }

    fun runScanTask(callback: FileTypeChecker, runnable: Runnable) {
        if (scanFlag.get()) {
            i_2.k("", "")
            pendingScanTask = callback
            return
        }
        scanFlag.set(true)
        postToMainThread {
        }
        taskExecutor.execute {
            runScan(runnable, callback)
        }
    }

    fun runLoadTask(callback: EntityMapper, runnable: Runnable) {
        if (loadingFlag.get()) {
            i_2.k("", "")
            pendingLoadTask = callback
            return
        }
        loadingFlag.set(true)
        postToMainThread {
        }
        taskExecutor.execute {
            runLoad(runnable, callback)
        }
    }

    fun updatePathSet(oldPath: String?, newPath: String?) {
        synchronized(writeLock) {
            if (oldPath != null && newPath != null && oldPath != newPath) {
                pathSet.remove(oldPath)
                pathSet.add(newPath)
            } else if (oldPath == null && newPath != null) {
                pathSet.add(newPath)
            } else if (oldPath != null && newPath == null) {
                pathSet.remove(oldPath)
            }
        }
    }

    fun getPathSetCopy(): HashSet<String> {
        synchronized(writeLock) {
            val copy = HashSet<String>()
            copy.addAll(pathSet)
            return copy
        }
    }

    fun refreshFolderCounts(
        set: Set<String>
    ) {
        if (set.isEmpty()) {
            return
        }
        val currentTime = System.currentTimeMillis()
        val updates = ArrayList<FolderEntity>()
        for (path in set) {
            if (path.isBlank()) continue

            val folder = folderList.firstOrNull { it.folderPath.equals(path, true) } ?: continue
            val folderSize = folderList.count { it.parentPath.equals(path, true) }
            val fileSize = allFileList.count { it.isContainFolder && it.parentPath.equals(path, true) }
            folder.lastModified = currentTime
            folder.childFolderSize = folderSize
            folder.childFileSize = fileSize
            updates.add(folder)
        }

        if (updates.isNotEmpty()) {
            folderListState.value = folderList.toList()
            taskExecutor.execute {
                // The new counts are written to the database as they are (UpdateParentFoldersInfo.kt).
                runBlocking { updateParentFoldersInfo(updates) }
            }
        }
    }

    fun addToSet(set: HashSet<String>, s: String?) {
        synchronized(this@FileRepository) {
            set.add(s ?: return)
        }
    }

    // Keeps the newest entries: when the queue is full the oldest one is dropped.
    fun offerLatest(queue: ArrayBlockingQueue<String>, s: String?) {
        synchronized(this@FileRepository) {
            if (s == null) return
            if (!queue.offer(s)) {
                queue.poll()
                queue.offer(s)
            }
        }
    }

    /** Takes removed documents out of the cached lists and publishes them (it stood as kind 5 of dispatch7's TaskRunnable). */
    private fun removePreviewsFromLists(entities: Iterable<PdfPreviewEntity>) {
        val paths = entities
        val removedEntities = ArrayList<PdfPreviewEntity>()

        val oldFolderUpdater= FileRepository.firstTypeFiles.size
        val oldPdfFlow = FileRepository.thirdTypeFiles.size
        val oldAllData = FileRepository.fourthTypeFiles.size
        val oldRemoved = FileRepository.secondTypeFiles.size

        val parentPaths = HashSet<String>()

        for (path in paths) {
            val originalEntity = PdfUtils.findEntityById(FileRepository.allFileList, path)
            if (originalEntity != null) {
                val parentFolderPath = originalEntity.isContainFolder
                if (parentFolderPath) {
                    File(originalEntity.path).parent?.let { parentPaths.add(it) }
                }
                FileRepository.allFileList.remove(originalEntity)

                synchronized(FileRepository.writeLock) {
                    originalEntity.path?.let { FileRepository.getPathSet().remove(it) }
                }
                removedEntities.add(originalEntity)

                when (path.otherStrOne) {
                    i_2.k("", "") -> FileRepository.firstTypeFiles.remove(originalEntity)
                    i_2.k("", "") -> FileRepository.secondTypeFiles.remove(originalEntity)
                    i_2.k("", "") -> FileRepository.thirdTypeFiles.remove(originalEntity)
                    i_2.k("", "") -> FileRepository.fourthTypeFiles.remove(originalEntity)
                }
            }
        }

        if (removedEntities.isNotEmpty()) {
            if (oldFolderUpdater != FileRepository.firstTypeFiles.size) {
                FileRepository.firstTypeFlow.value =
                    FileRepository.firstTypeFiles.toList()
            }
            if (oldPdfFlow != FileRepository.thirdTypeFiles.size) {
                FileRepository.thirdTypeFlow.value =
                    FileRepository.thirdTypeFiles.toList()
            }
            if (oldAllData != FileRepository.fourthTypeFiles.size) {
                FileRepository.fourthTypeFlow.value =
                    FileRepository.fourthTypeFiles.toList()
            }
            if (oldRemoved != FileRepository.secondTypeFiles.size) {
                FileRepository.secondTypeFlow.value =
                    FileRepository.secondTypeFiles.toList()
            }
            FileRepository.allFilesFlow.value = FileRepository.allFileList.toList()
            synchronized(FileRepository.writeLock) {
                removedEntities.forEach { FileRepository.offerLatest(FileRepository.recentlyDeletedPaths, it.path) }
            }
            FileRepository.removePreviewsAsync(removedEntities)

            if (parentPaths.isNotEmpty()) {
                FileRepository.refreshFolderCounts(parentPaths)
            }

            val needMaintenance = !FileRepository.getLoadingFlag().get()
            if (needMaintenance) {
                FileRepository.getThreadPool().execute(MaintenanceTask(3))

            }
        }
    }

    /** Takes removed folders out of the cached folder list and publishes it (kind 6 of dispatch7's TaskRunnable). */
    private fun removeFoldersFromList(entities: List<FolderEntity>) {
        val folders = entities
        val removedFolders = ArrayList<FolderEntity>()
        val parentToNotify = HashSet<String>()

        for (dto in folders) {
            val folder = FileRepository.folderList.find {
                it.folderPath.equals(dto.folderPath, ignoreCase = true)
            }

            folder?.let {
                if (!it.parentPath.isBlank()) {
                    parentToNotify.add(it.parentPath)
                }

                FileRepository.folderList.remove(it)
                removedFolders.add(it)
            }
        }

        if (removedFolders.isNotEmpty()) {
            FileRepository.folderListFlow.value =
                FileRepository.folderList.toList()
            FileRepository.folderLock.let {
                synchronized(it) {
                    removedFolders.forEach { FileRepository.offerLatest(FileRepository.getRecentlyDeletedFolders(), it.folderPath) }
                }
            }

            if (parentToNotify.isNotEmpty()) {
                FileRepository.refreshFolderCounts(parentToNotify)
            }

            val needMaintenance = !FileRepository.getScanFlag().get()
            if (needMaintenance) {
                FileRepository.getThreadPool().execute(
                    MaintenanceTask(2)
                )
            }
        }
    }

    /** Loads the stored documents that still exist into the repository, then starts the storage scan (kind 8 of dispatch7's TaskRunnable). */
    private fun loadPreviews(activity: BaseToolsInteractionActivity) {
        FileRepository.logPathCheck(i_2.k("", ""))
        FileRepository.getPdfPreviews().clear()

        val act = activity
        val result = PdfPreviewCache.getInstance(act).getPreviewList()

        i_2.k("", "")
        FileRepository.markStartTime()

        result.takeIf { it.isNotEmpty() }?.let { list ->

            val valid = list.filter { entity ->
                val hasValidPath = entity.path?.isNotEmpty() == true &&
                        entity.file.let { it.exists() && it.length() > 0 }

                if (hasValidPath) {
                    entity.otherStrOne.let { label ->
                        if (label.isNullOrEmpty()) {
                            entity.otherStrOne = PdfFileHelper.getFileTypeLabel(entity.file)
                        }
                    }
                }
                hasValidPath
            }

            // Without all-files access only entries inside the documents dir or the readable media dir are kept
            if (IntentUtils.isAndroid11OrLater() && !Environment.isExternalStorageManager()) {
                val documentsPath = PdfFileHelper.getDocumentsDir(act).absolutePath
                var dcimPath: String? = null

                try {
                    dcimPath = MediaFileManager.getPrimaryDirPath()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                for (entity in valid) {
                    val path = entity.path

                    when {
                        path != null && path.contains(documentsPath) -> {
                            FileRepository.getPdfPreviews().add(entity)
                            FileRepository.addToSet(FileRepository.getPendingPaths(), entity.path)
                        }

                        path != null && dcimPath != null && path.contains(dcimPath) -> {
                            val file = File(entity.path)
                            if (file.exists() && file.canRead()) {
                                FileRepository.getPdfPreviews().add(entity)
                                FileRepository.addToSet(FileRepository.getPendingPaths(), entity.path)
                            }
                        }
                    }
                }

            } else {
                FileRepository.getPdfPreviews().addAll(valid)
                FileRepository.addPreviewsToMemory(ArrayList(valid))
            }
        }

        FileRepository.ioExecutor.execute(ScanTask(3))

        if (!ContextExtensions.hasStoragePermission(act)) {
            FileRepository.createDefaultFiles(act)
        }
        FileRepository.logElapsedTime()
        FileRepository.getLoadingFlag().set(false)
    }
    /**
     * The folder load: the stored folders that still exist (LoadFoldersFromStorage.kt, read afresh
     * as loadPreviews reads the documents) become the folder list that the folder pages observe.
     */
    private fun loadFolders() {
        FileRepository.folderEntities.clear()
        runBlocking { loadFoldersFromStorage() }
        FileRepository.folderList.clear()
        FileRepository.folderList.addAll(FileRepository.folderEntities)
        FileRepository.folderListFlow.value = FileRepository.folderList.toList()
    }

    /**
     * The load task's frame on the task executor (it stood as kind 24 of app.dispatch.DispatchTask2):
     * the load runs between two flushes of the pending previews, then the loaded documents are
     * published and the loading flag is cleared, also when the load failed.
     */
    private fun runLoad(runnable: Runnable, pdfHandler: EntityMapper) {
        FileRepository.flushPendingPreviews()
        try {
            SystemClock.elapsedRealtime()
            runnable.run()
            SystemClock.elapsedRealtime()
        } catch (unused: Exception) {
            // Failures of the task are swallowed.
            i_2.k("", "")
        } finally {
            FileRepository.flushPendingPreviews()
            val list = FileRepository.getPdfPreviews().toMutableList()
            FileRepository.getThreadPool().execute { publishPreviews(list, pdfHandler) }
            FileRepository.getLoadingFlag().set(false)
        }
    }

    /**
     * Publishes a loaded document list: allFileList, the path set, the four type lists and their
     * flows, then the caller's callback and a load asked for meanwhile hear it on the main thread
     * (kind 24 of app.dispatch.SwitchRunnable, then kind 2 of ui.action.DeferredAction).
     */
    private fun publishPreviews(news: List<PdfPreviewEntity>, callback: EntityMapper) {
        FileRepository.allFileList.clear()
        FileRepository.allFileList.addAll(news)

        // The path set is cleared and refilled under the write lock, so readers holding the same
        // lock never see a half-rebuilt set.
        synchronized(FileRepository.writeLock) {
            FileRepository.getPathSet().clear()
            news.forEach { pdf ->
                pdf.path?.let { FileRepository.getPathSet().add(it) }
            }
        }
        FileRepository.firstTypeFiles.clear()
        FileRepository.thirdTypeFiles.clear()
        FileRepository.fourthTypeFiles.clear()
        FileRepository.secondTypeFiles.clear()
        // Entities whose otherStrOne matches none of the keys stay only in allFileList.
        for (pdf in FileRepository.allFileList) {
            when(pdf.otherStrOne) {
                i_2.k("BERG", "XKNMFMcx") -> FileRepository.firstTypeFiles.add(pdf)
                i_2.k("D08_RA==", "5pJvC2wp") -> FileRepository.thirdTypeFiles.add(pdf)
                i_2.k("EVhzRUw=", "zPinCDAr") -> FileRepository.fourthTypeFiles.add(pdf)
                i_2.k("YlBU", "1Z2HTbK2") -> FileRepository.secondTypeFiles.add(pdf)
            }
        }

        // Each flow gets a snapshot copy, so later clears of the backing lists do not
        // change published values.
        FileRepository.allFilesFlow.value = FileRepository.allFileList.toList()
        FileRepository.firstTypeFlow.value = FileRepository.firstTypeFiles.toList()
        FileRepository.thirdTypeFlow.value = FileRepository.thirdTypeFiles.toList()
        FileRepository.fourthTypeFlow.value = FileRepository.fourthTypeFiles.toList()
        FileRepository.secondTypeFlow.value = FileRepository.secondTypeFiles.toList()

        // The callback receives the new list only after every flow has been updated.
        FileRepository.postToMainThread {
            callback.onLoaded(news)
            val pending = FileRepository.pendingLoadTask
            pending?.onLoaded(news)
            FileRepository.pendingLoadTask = null
        }
    }

    /**
     * The scan task's frame on the task executor (kind 24 of app.ui.TaskRunnable): pending folders
     * are flushed first; whether the scan succeeds or fails, the stored folders are then published
     * and the scan flag is cleared last.
     */
    private fun runScan(task: Runnable, callback: FileTypeChecker) {
        // Pending folders are flushed before the task runs.
        FileRepository.flushPendingFolders()
        try {
            try {
                SystemClock.elapsedRealtime()
                task.run()
                SystemClock.elapsedRealtime()
            } catch (e: Exception) {
                i_2.k("NG8KRSBjPXAAaTxuTiA=", "jcBOFxSY")
            }
        } finally {
            // This runs whether the task succeeded or failed, so the folder entities are
            // always dispatched to the callback.
            val folderList = FileRepository.folderEntities.toMutableList()
            FileRepository.ioExecutor.execute { publishFolders(folderList, callback) }
            // The scan flag is cleared last, after the follow-up work has been queued.
            FileRepository.getScanFlag().set(false)
        }
    }

    /**
     * Replaces the folder list wholesale and publishes a copy (kind 23 of app.dispatch.DispatchRunnable);
     * the scan's callback and a scan asked for meanwhile then hear it on the main thread, as the
     * document load's callbacks do.
     */
    private fun publishFolders(folders: List<FolderEntity>, callback: FileTypeChecker) {
        FileRepository.folderList.clear()
        FileRepository.folderList.addAll(folders)
        FileRepository.folderListFlow.value = FileRepository.folderList.toList()
        FileRepository.postToMainThread {
            callback.onFoldersLoaded(folders)
            val pending = FileRepository.pendingScanTask
            pending?.onFoldersLoaded(folders)
            FileRepository.pendingScanTask = null
        }
    }

    /**
     * Adds the folders that the folder list does not hold yet by id (kind 3 of
     * app.progress.UiActionRunnable; addFolderIfAbsent is its one-folder form).
     */
    private fun addFoldersIfAbsent(folders: List<FolderEntity>) {
        val newFolders = ArrayList<FolderEntity>()
        val parents = HashSet<String>()
        for (folder in folders) {
            val exists = FileRepository.folderList.any { it.id == folder.id }
            if (!exists) {
                newFolders.add(folder)
                if (folder.parentPath.isNotBlank()) {
                    parents.add(folder.parentPath)
                }
            }
        }
        if (newFolders.isNotEmpty()) {
            FileRepository.folderList.addAll(newFolders)
            FileRepository.folderListFlow.value = FileRepository.folderList.toList()

            synchronized(FileRepository.folderLock) {
                FileRepository.pendingFolderAdds.addAll(newFolders)
            }

            if (parents.isNotEmpty()) {
                FileRepository.refreshFolderCounts(parents)
            }
            // The pending folders are flushed now only while no scan runs.
            if (!FileRepository.getScanFlag().get()) {
                FileRepository.getThreadPool().execute(MaintenanceTask(2))
            }
        }
    }

    /**
     * Replaces cached documents with the updated entities (matched by id) in allFileList and their
     * type list, publishes the change and queues them for the next flush; the documents' form of
     * updateFolders.
     */
    fun updatePreviews(items: List<PdfPreviewEntity>, callback: (() -> Unit)?, updateStats: Boolean?) {
        try {
            val updated = ArrayList<PdfPreviewEntity>()
            val foldersToUpdateStats = HashSet<String>()
            for (item in items) {
                // Items whose id is not found are skipped and do not count as updated.
                val index = allFileList.indexOfFirst { it.id == item.id }
                if (index != -1) {
                    allFileList[index] = item
                    updateInCategory(item)
                    updated.add(item)
                    if (updateStats == true && item.isContainFolder && !item.parentPath.isNullOrBlank()) {
                        foldersToUpdateStats.add(item.parentPath)
                    }
                }
            }
            if (updated.isNotEmpty()) {
                allFilesState.value = allFileList.toList()
                synchronized(writeLock) {
                    pendingPreviewUpdates.addAll(updated)
                }
                if (foldersToUpdateStats.isNotEmpty()) {
                    refreshFolderCounts(foldersToUpdateStats)
                }
                // The pending previews are flushed now only while no load runs.
                if (!loadingFlag.get()) {
                    threadPool.execute(MaintenanceTask(3))
                }
            }
        } catch (e: Exception) {
            // Failures are swallowed; the callback still runs
        } finally {
            callback?.invoke()
        }
    }

    /**
     * Adds newly stored documents that allFileList does not hold yet (by id) to it and to their
     * type list, publishes them and queues them for the next flush; the documents' form of
     * addFoldersIfAbsent.
     */
    private fun addPreviewsIfAbsent(entities: List<PdfPreviewEntity>) = synchronized(writeLock) {
        val added = ArrayList<PdfPreviewEntity>()
        val parents = HashSet<String>()
        for (entity in entities) {
            if (allFileList.none { it.id == entity.id }) {
                allFileList.add(entity)
                addToCategory(entity)
                added.add(entity)
                if (entity.isContainFolder && !entity.parentPath.isNullOrBlank()) {
                    parents.add(entity.parentPath)
                }
            }
        }
        if (added.isNotEmpty()) {
            allFilesState.value = allFileList.toList()
            synchronized(writeLock) {
                pendingPreviewAdds.addAll(added)
            }
            if (parents.isNotEmpty()) {
                refreshFolderCounts(parents)
            }
            if (!loadingFlag.get()) {
                threadPool.execute(MaintenanceTask(3))
            }
        }
    }

    @JvmStatic
    fun flushPendingPreviews() {
        synchronized(writeLock) {
            if (pendingPreviewAdds.isNotEmpty()) {
                for (entity in pendingPreviewAdds) {
                    if (EntityListUtils.findSame(pdfPreviews, entity) != null) {
                        i_2.k(
                            "",
                            ""
                        )
                        continue
                    }
                    pdfPreviews.add(entity)
                    addToSet(pendingPaths, entity.path)

                    val path = entity.path
                    if (path != null && !pathSet.contains(path)) {
                        pathSet.add(path)
                    }
                }
                pendingPreviewAdds.clear()
            }

            if (pendingPreviewRemoves.isNotEmpty()) {
                pdfPreviews.removeAll(pendingPreviewRemoves)

                pendingPreviewRemoves.forEach {
                    offerLatest(recentlyDeletedPaths, it.path)

                    val path = it.path
                    if (path != null) {
                        pathSet.remove(path)
                    }
                }
                pendingPreviewRemoves.clear()
            }

            if (pendingPreviewUpdates.isNotEmpty()) {
                pendingPreviewUpdates.forEach { p ->
                    val oldPath = pdfPreviews.firstOrNull { it.id == p.id }?.path
                    EntityListUtils.replaceSame(pdfPreviews, p)
                    updatePathSet(oldPath, p.path)
                }
                pendingPreviewUpdates.clear()
            }
        }
    }

    @JvmStatic
    fun flushPendingFolders() {
        synchronized(folderLock) {
            if (pendingFolderAdds.isNotEmpty()) {
                pendingFolderAdds.forEach { u ->
                    val existing = folderEntities.firstOrNull { e -> e.id == u.id }
                    if (existing != null) {
                        i_2.k(
                            "",
                            ""
                        )
                    } else {
                        folderEntities.add(u)
                        addToSet(folderPathSet, u.folderPath)
                    }
                }
                pendingFolderAdds.clear()
            }

            if (pendingFolderRemoves.isNotEmpty()) {
                folderEntities.removeAll(pendingFolderRemoves)

                pendingFolderRemoves.forEach {
                    offerLatest(recentlyDeletedFolders, it.folderPath)
                }
                pendingFolderRemoves.clear()
            }

            if (pendingFolderUpdates.isNotEmpty()) {
                pendingFolderUpdates.forEach { f ->
                    val index = folderEntities.indexOfFirst { it.id == f.id }
                    if (index != -1) {
                        folderEntities[index] = f
                    }
                }
                pendingFolderUpdates.clear()
            }
        }
    }
}
