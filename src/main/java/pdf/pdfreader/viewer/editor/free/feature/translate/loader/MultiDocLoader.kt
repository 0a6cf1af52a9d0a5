package pdf.pdfreader.viewer.editor.free.feature.translate.loader

import android.content.Context
import kotlinx.coroutines.CoroutineScope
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

class MultiDocLoader(val context: Context) {

    /** Loads one range of pages; PageLoadScheduler hands it the ranges it dispatches. */
    fun interface RangeLoader {
        fun loadRange(start: Int, end: Int)
    }

    /** The loader of page ranges in use; the result screen asks it again for a page that failed. */
    val strategyState = kotlinx.coroutines.flow.MutableStateFlow<RangeLoader?>(null)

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
