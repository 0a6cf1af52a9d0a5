package pdf.pdfreader.viewer.editor.free.feature.translate.loader

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.translate.repo.TranslateTasksRepository

/**
 * Downloads the translated parts that MultiDocLoader asks for (built as in app.ui.LazyInitializer
 * kind 19). Each range of pages [start]..[end] (global indexes, from 0) is translated by the
 * repository's task for that range and stored as [TranslatePageCache.partFile], so that a later
 * session finds it in the cache. Progress and failures go to TranslateTasksRepository.loadStateFlow.
 */
class TranslateDownloader(
    val config: ReaderConfig,
    val cacheManager: TranslatePageCache,
    val strategy: MultiDocLoader.CacheFirstStrategy?,
) {
    /** True while this reading session downloads; cleared once a failure has been reported, or by [reset]. */
    @Volatile
    var downloading: Boolean = true

    /** Runs the failure reports (MultiDocLoader launches them here). */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val appendedPages = HashSet<Int>()

    /** The part of pages [start]..[end]: read from the cache, or translated and downloaded; null if that failed. */
    suspend fun downloadRange(start: Int, end: Int): DocMeta? = withContext(Dispatchers.IO) {
        val part = cacheManager.partFile(start, end)
        if (part.isFile && part.length() > 0L) return@withContext DocMeta("$start-$end", part.absolutePath, start, end)
        // The repository's task pages count from 1.
        val path = TranslateTasksRepository.startTranslateTask(
            ReaderPdfApplication.getAppContext(), System.currentTimeMillis(), start + 1, end + 1, config.activityId.toString()
        ) ?: return@withContext null
        val result = File(path)
        if (!result.isFile) return@withContext null
        part.parentFile?.mkdirs()
        if (result.absolutePath != part.absolutePath) result.copyTo(part, true)
        cacheManager.refresh()
        DocMeta("$start-$end", part.absolutePath, start, end)
    }

    /** Pages [start]..[end] are in the reader: reports how many of the document's pages are loaded. */
    fun onDocumentAppended(start: Int, end: Int) {
        val count = synchronized(appendedPages) {
            for (page in start..end) appendedPages.add(page)
            appendedPages.size
        }
        TranslateTasksRepository.loadStateFlow.tryEmit(LoadState.Requesting(count, config.pageCount))
    }

    /** Reports a failed download; [licenseError] is set when the network was away. */
    suspend fun onDocumentLoadFailed(e: Exception?, licenseError: Boolean) {
        val code = if (licenseError) TranslateDownloadErrorCode.NetworkError else TranslateDownloadErrorCode.RequestError
        TranslateTasksRepository.loadStateFlow.emit(LoadState.Err(code))
    }

    /** Stops this session's downloads (billing, token-limit and unsupported-file errors). */
    fun reset() {
        downloading = false
        scope.coroutineContext.cancelChildren()
        synchronized(appendedPages) { appendedPages.clear() }
        TranslateTasksRepository.loadStateFlow.tryEmit(LoadState.Idle)
    }
}
