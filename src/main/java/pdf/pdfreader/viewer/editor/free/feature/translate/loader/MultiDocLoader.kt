package pdf.pdfreader.viewer.editor.free.feature.translate.loader

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.Executors
import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.translate.repo.TranslateNeedBillingException
import pdf.pdfreader.viewer.editor.free.feature.translate.repo.TranslateTasksRepository
import pdf.pdfreader.viewer.editor.free.feature.translate.repo.TranslateTokenLimitException
import pdf.pdfreader.viewer.editor.free.feature.translate.repo.TranslateUnSupportException

class MultiDocLoader(val context: Context, val config: ReaderConfig) {

    /** Loads one range of pages; PageLoadScheduler hands it the ranges it dispatches. */
    fun interface RangeLoader {
        fun loadRange(start: Int, end: Int)
    }

    /**
     * Loads ranges cache first: the pages that are not downloaded yet are reported to
     * [rangeListener] and queued in [rangeQueue]; [prefetch] does the same for the pages just
     * past the visible ones.
     */
    inner class CacheFirstStrategy : RangeLoader {
        override fun loadRange(start: Int, end: Int) {
            scope.launch { cacheFirstExecute(start, end - start + 1) }
        }

        fun prefetch(start: Int, end: Int) = loadRange(start, end)
    }

    /** The range loader in use; the screens name it cacheStrategy, strategyState and cacheFirstStrategy. */
    val cacheStrategy = MutableStateFlow<CacheFirstStrategy?>(CacheFirstStrategy())
    val strategyState: MutableStateFlow<CacheFirstStrategy?> get() = cacheStrategy
    val cacheFirstStrategy: MutableStateFlow<CacheFirstStrategy?> get() = cacheStrategy

    /** Runs the worker loop and the cache reads. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The translated parts downloaded so far. */
    val cacheManager = TranslatePageCache(config.translateParentDir)

    fun cacheManager(): TranslatePageCache = cacheManager

    /** The task whose translation is read. */
    val task: S3FileUploadInfo get() = config.remoteInfo ?: S3FileUploadInfo()

    /** Downloads the translated parts (app.ui.LazyInitializer kind 19, copied). */
    val downloader: TranslateDownloader by lazy {
        TranslateDownloader(config, cacheManager(), cacheFirstStrategy.value)
    }

    /** The batches waiting for the worker; the newest is served first. */
    val pool = ArrayDeque<PageRequest>()

    /** Marks failed pages on the reader; holds the MultiReaderCoordinator. */
    var componentHolder: ErrorPagesHolder? = null

    /** Downloads one batch and appends it to the reader, or marks its pages failed; then frees its range. */
    private suspend fun executeBatch(req: PageRequest) {
        try {
            val meta = downloader.downloadRange(req.start, req.end)
            if (meta == null) {
                executeBatchFinish(req)
            } else {
                withContext(Dispatchers.Main) { executeBatchAddMeta(meta) }
                markLoaded(meta.startPage, meta.endPage)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            executeBatchHandleError(e, req)
        } finally {
            rangeQueue.cancelRange(req.start, req.end)
            rangeQueue.loader.onRangeFinished(req.start, req.end)
        }
    }

    /** The pages [start]..[end] are in the reader: no longer asked for. */
    fun markLoaded(start: Int, end: Int) {
        synchronized(loadedPages) { for (page in start..end) loadedPages.add(page) }
        synchronized(pendingPages) { for (page in start..end) pendingPages.remove(page) }
    }

    /** Stops the worker and the cache reads. */
    fun release() {
        scope.cancel()
    }

    companion object {
        private val taskExecutor = Executors.newSingleThreadExecutor()

        /** Runs a page task off the main thread, one at a time. */
        @JvmStatic
        fun runTask(task: Runnable) {
            taskExecutor.execute(task)
        }
    }

    /** The page ranges still to fetch, one in flight at a time. */
    val rangeQueue = PageRangeQueue()

    /** Told the runs of pages that are neither cached nor to be skipped. */
    var rangeListener: ((List<IntRange>) -> Unit)? = null

    /** Told the first page of each batch that is asked for. */
    var pageCallback: ((Int) -> Unit)? = null

    /** Whether a page that is not cached counts as missing. */
    var skipPredicate: ((Int) -> Boolean)? = null

    /** Wakes the worker loop when a request is pooled. */
    val requests = Channel<Unit>(Channel.CONFLATED)

    /** The documents appended so far. */
    val pendingMetas = ArrayList<DocMeta>()

    /** Pages already loaded and pages asked for; both are cleared together. */
    val loadedPages = HashSet<Int>()
    val pendingPages = HashSet<Int>()

    fun isPageLoaded(page: Int): Boolean = synchronized(loadedPages) { loadedPages.contains(page) }

    // Set up last, once every property above is initialised.
    init {
        // The ranges that rangeQueue dispatches become batches for the worker.
        rangeQueue.loader.loader = RangeLoader { start, end ->
            synchronized(pool) { pool.addLast(PageRequest(start, end)) }
            scope.launch { ensureWorkerLoop() }
        }
        scope.launch { ensureWorkerRetry(this) }
    }

    private suspend fun cacheFirstExecute(first: Int, count: Int) {
        cacheManager.refresh()
        // Coercing keeps at least one page checked when count is zero or negative, e.g. first=5,
        // count=0 gives end=5.
        val end = (first + count - 1).coerceAtLeast(first)
        val allMissing = mutableListOf<IntRange>()
        var skipStart = -1
        for (p in first..end) {
            // A page counts as missing only when it is not cached and skipPredicate returns true;
            // with no predicate nothing is reported.
            if (cacheManager.getCachedPage(p) == null && skipPredicate?.invoke(p) == true) {
                if (skipStart == -1) skipStart = p
            } else {
                // The run ends before the first page that breaks it, e.g. pages 3 and 4 missing
                // with 5 present gives 3..4.
                if (skipStart != -1) { allMissing.add(skipStart until p); skipStart = -1 }
            }
        }
        // A run still open at the end is closed inclusively at end.
        if (skipStart != -1) allMissing.add(skipStart..end)

        withContext(Dispatchers.Main) {
            cacheFirstBatch(first, count, allMissing)
        }
    }


    private suspend fun cacheFirstBatch(
        first: Int,
        count: Int,
        allMissing: List<IntRange>,
    ) {
        if (allMissing.isNotEmpty()) rangeListener?.invoke(allMissing)
        pageCallback?.invoke(first)
        // Users without the pro version get the range and page callbacks but nothing is queued.
        if (!BillingConfigImpl.isProVersion) {
            if (downloader.downloading) {
                TranslateTasksRepository.emitNeedBilling(task.id.toString())
            }
            return
        }

        val end = (first + count - 1).coerceAtLeast(first)
        var p = first
        var rangeStart: Int
        // Splits the pages that are not loaded yet into short ranges and queues each range once
        while (p <= end) {
            while (p <= end && isPageLoaded(p)) p++
            rangeStart = if (p <= end) p else -1
            if (rangeStart < 0) break
            val minLoaded = cacheManager.entries.map { it.page }.filter { it > rangeStart }.minOrNull() ?: Int.MAX_VALUE
            val nearPageAmount = 2
            val fwdLimit = if (minLoaded > rangeStart) minOf(rangeStart, minLoaded - 1)
                           else rangeStart
            var rangeEnd = fwdLimit
            
            // Each queued range holds at most nearPageAmount + 1 pages, e.g. start 10 and end 20
            // gives at most 10..12, shorter if a loaded page comes first.
            val searchMax = minOf(rangeStart + nearPageAmount, end)
            while (rangeEnd < searchMax && !isPageLoaded(rangeEnd + 1)) rangeEnd++
            if (rangeStart <= rangeEnd) {
                val key = PageRangeQueue.key(rangeStart, rangeEnd)
                synchronized(rangeQueue.pending) {
                    // A range already pending or running is not queued again.
                    if (!rangeQueue.queuedKeys.contains(key) && !rangeQueue.inFlightKeys.contains(key)) {
                        rangeQueue.pending.addLast(PageRangeQueue.RangeRequest(rangeStart, rangeEnd))
                        rangeQueue.queuedKeys.add(key)
                    }
                }
            }
            p = rangeEnd + 1
        }
        rangeQueue.dispatch()
    }
    private suspend fun ensureWorkerLoop() { requests.trySend(Unit) }

    private suspend fun ensureWorkerRetry(scope: CoroutineScope) {
        while (scope.isActive) {
            // The newest request is served first.
            val next = synchronized(pool) { if (pool.isEmpty()) null else pool.removeLast() }
            // Waits for a signal from ensureWorkerLoop when the pool is empty, then checks the
            // pool again.
            if (next == null) { requests.receive(); continue }
            // A failing batch does not stop the loop.
            runCatching { executeBatch(next) }
        }
    }

  
    private suspend fun executeBatchFinish(req: PageRequest) {
        val d = downloader
        val licenseError = !NetworkUtils.isNetworkAvailable(context)
        // Clearing downloading reports the failure once only.
        if (d.downloading) { d.scope.launch { d.onDocumentLoadFailed(null, licenseError) }; d.downloading = false }
        componentHolder?.addErrorPages(req.start, req.end, !NetworkUtils.isNetworkAvailable(context))
    }

    
    private suspend fun executeBatchAddMeta(meta: DocMeta) {
        pendingMetas.add(meta)
        componentHolder?.let { holder ->
            val coord = holder.target as MultiReaderCoordinator
            coord.docMetas.add(meta)
            coord.adapter().clearAllErrPage()
            coord.multiReaderView.updatePages( 0, coord.pageCount)
            coord.multiReaderView.appendDocument(meta.document, meta.startPage, meta.endPage) { coord.refreshPages() }
            if (!coord.isStarted) { coord.start(); }
        }
        downloader.onDocumentAppended(meta.startPage, meta.endPage)
    }

    
    private suspend fun executeBatchHandleError(e: Exception, req: PageRequest) {
        rangeQueue.clear()
        val licenseError = !NetworkUtils.isNetworkAvailable(context)
        val isTerminal = e is TranslateNeedBillingException ||
                         e is TranslateTokenLimitException ||
                         e is TranslateUnSupportException
        // These errors reset the downloader without marking error pages.
        if (isTerminal) { if (downloader.downloading) downloader.reset() }
        else {
            val d = downloader
            if(d.downloading) { d.scope.launch { d.onDocumentLoadFailed(e, licenseError) }; d.downloading = false }
            componentHolder?.addErrorPages(req.start, req.end, licenseError)
        }
    }
}
