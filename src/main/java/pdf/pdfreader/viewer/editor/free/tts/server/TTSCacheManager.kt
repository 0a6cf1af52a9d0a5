/*
 * Keeps a per-page cache of text-to-speech audio blocks and of network responses, and decides for
 * each page whether its audio can come from memory, from files on disk, or must be downloaded.
 * smartLoadPage drives the flow. It checks the in-memory map first, then gets the audio folder
 * from fileProvider and the page's block list from the helper, then scans the folder with
 * findExistingBlocks and caches a complete match. One mutex guards the three maps, and a rising
 * counter stamps each page access so that cacheBlocks can evict the least recently used pages once
 * fifty are held.
 */
package pdf.pdfreader.viewer.editor.free.tts.server

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper
import pdf.pdfreader.viewer.editor.free.tts.LocalTTSBlockInfo
import pdf.pdfreader.viewer.editor.free.tts.RemoteTTSInfo
import java.io.File

/**
 * TTS Cache Manager with LRU strategy and thread safety
 */
class TTSCacheManager(
    private val ttsHelper: PdfTTSHelper,
    private val fileProvider: suspend () -> File?
) {
    /**
     * Maps a page index to the audio blocks cached for it; only cacheBlocks adds entries, and
     * eviction or the clear methods remove them.
     */
    private val cachedBlocks = LinkedHashMap<Int, List<RemoteTTSInfo>>()
    /**
     * Holds counter stamps, not clock times, and a larger stamp means a more recent access.
     */
    private val accessTimes = LinkedHashMap<Int, Long>() // Track access times for LRU
    /**
     * Network responses per page, stored apart from block data and never touched by LRU eviction.
     */
    private val netResults = LinkedHashMap<Int, TTSCacheParams>()
    private val mutex = Mutex()
    private var accessCounter = 0L // Simple counter to track access order
    
    /**
     * Outcome of smartLoadPage: InCache and OnDisk carry ready blocks, while NeedDownload carries
     * the page's block list, which may be empty, for the caller to fetch.
     */
    sealed class CacheResult {
        data class InCache(val blocks: List<RemoteTTSInfo>) : CacheResult()
        data class OnDisk(val blocks: List<RemoteTTSInfo>) : CacheResult()
        data class NeedDownload(val blockInfoList: List<LocalTTSBlockInfo>) : CacheResult()
    }

    /**
     * Empty lists are ignored, so a page never maps to zero blocks. Eviction runs before the
     * insert and drops the twelve lowest-stamped pages. The new page is then stamped newest, so it
     * is not the next one evicted.
     */
    suspend fun cacheBlocks(pageIndex: Int, blocks: List<RemoteTTSInfo>) {
        if (blocks.isEmpty()) return

        // LRU cleanup if cache is getting too large
        if (cachedBlocks.size >= 50) {
            cleanupLRUCache()
        }
        
        mutex.withLock {
            cachedBlocks[pageIndex] = blocks
        }
        
        // Update access time
        updateAccessTime(pageIndex)
    }

    suspend fun cacheNetResult(pageIndex: Int, result: TTSCacheParams) {
        mutex.withLock {
            netResults[pageIndex] = result
        }
    }

    /**
     * LRU cleanup strategy - remove oldest accessed items when cache is full
     */
    private suspend fun cleanupLRUCache() {
        // Sorting by stamp puts the least recently touched pages first; stamps 3, 9 and 1 order as
        // 1, 3, 9. With fewer than twelve entries, all of them are taken.
        val entriesToRemove = accessTimes.entries
            .sortedBy { it.value }
            .take(12) // Remove 24% of cache (12 out of 50)
        
        mutex.withLock {
            entriesToRemove.forEach { (pageIndex, _) ->
                cachedBlocks.remove(pageIndex)
                accessTimes.remove(pageIndex)
            }
        }
    }

    suspend fun clearCache() {
        mutex.withLock {
            cachedBlocks.clear()
            accessTimes.clear()
            netResults.clear()
        }
        // Restarting the counter keeps ordering correct because every stamp was cleared along with
        // it.
        accessCounter = 0L
    }

    suspend fun clearNetResult(pageIndex: Int) {
        mutex.withLock {
            netResults.remove(pageIndex)
        }
    }

    suspend fun clearPageBlocks(pageIndex: Int) {
        mutex.withLock {
            cachedBlocks.remove(pageIndex)
            accessTimes.remove(pageIndex)
        }
    }

    /**
     * A read counts as an access even when the page has no blocks, so a stamp can exist for a page
     * that is not cached.
     */
    suspend fun getCachedBlocks(pageIndex: Int): List<RemoteTTSInfo>? {
        updateAccessTime(pageIndex)
        return mutex.withLock {
            cachedBlocks[pageIndex]
        }
    }

    suspend fun getNetResult(pageIndex: Int): TTSCacheParams? {
        return mutex.withLock {
            netResults[pageIndex]
        }
    }

    suspend fun smartLoadPage(pageIndex: Int): CacheResult {
        updateAccessTime(pageIndex)
        
        // Check in-memory cache first with proper validation
        val cachedBlocks = mutex.withLock {
            cachedBlocks[pageIndex]
        }
        
        // The memory copy is returned only when no block fails its file check and at least one
        // block passed through the exists-and-nonempty branch. Otherwise control falls through to
        // the disk scan.
        if (cachedBlocks != null) {
            var allValid = true
            var hasValidFiles = false
            
            for (block in cachedBlocks) {
                val fileName = block.audioFile.name
                
                val isCorrectFormat = fileName.contains("" + "" + fileName + "" + "", false)
                
                val isValid = if (isCorrectFormat) {
                    block.audioFile.exists()
                } else {
                    val hasContent = block.audioFile.exists() && block.audioFile.length() > 0
                    if (hasContent) {
                        hasValidFiles = true
                    }
                    hasContent
                }
                
                if (!isValid) {
                    allValid = false
                    break
                }
            }
            
            if (allValid && hasValidFiles) {
                return CacheResult.InCache(cachedBlocks)
            }
        }

        // Resolve the audio folder on disk
        val file = fileProvider()
        // The block list is fetched before the null check so that NeedDownload can carry it even
        // when no folder is available.
        val blockInfoList = ttsHelper.getPageBlocks(pageIndex, null)

        if (file == null || blockInfoList.isEmpty()) {
            return CacheResult.NeedDownload(blockInfoList)
        }

        // Try to find existing audio files on disk
        val existingBlocks = findExistingBlocks(file, blockInfoList)
        // Disk blocks are used only when every block resolved, and findExistingBlocks returns an
        // empty list on any miss, so a partial set never reaches the cache.
        if (existingBlocks.size == blockInfoList.size) {
            // Caching here lets the next call for this page take the in-memory path.
            cacheBlocks(pageIndex, existingBlocks)
            return CacheResult.OnDisk(existingBlocks)
        } else {
            return CacheResult.NeedDownload(blockInfoList)
        }
    }

    /**
     * Update access time for LRU tracking
     */
    private suspend fun updateAccessTime(pageIndex: Int) {
        mutex.withLock {
            accessCounter++
            accessTimes[pageIndex] = accessCounter
        }
    }

    companion object {
        /**
         * Blocks are matched in indexOfPage order, so the result lists them in that order. For
         * each id the plain file is tried first, then the _empty, _split, _expired and _retry
         * variants, and the first one that exists is used.
         */
        fun findExistingBlocks(ttsFolder: File, blockInfoList: List<LocalTTSBlockInfo>): List<RemoteTTSInfo> {
            val existingBlocks = mutableListOf<RemoteTTSInfo>()

            // Sort blocks by indexOfPage
            val sortedBlocks = blockInfoList.sortedWith { first, second ->
                compareValues(first.indexOfPage, second.indexOfPage)
            }
            for (blockInfo in sortedBlocks) {
                val blockId = blockInfo.id
                val audioFile = File(ttsFolder, blockId)

                // Check if the audio file exists
                if (audioFile.exists()) {
                    if (audioFile.length() <= 0) {
                        // A main file that exists but has zero length fails the whole page instead
                        // of falling back to a variant.
                        return emptyList()
                    }
                    existingBlocks.add(i_2.remoteTtsInfo(blockInfo, audioFile))
                    continue
                }

                // If the audio file does not exist, check for "_empty"
                val emptyFile = File(ttsFolder, "${blockId}_empty")
                if (emptyFile.exists()) {
                    existingBlocks.add(i_2.remoteTtsInfo(blockInfo, emptyFile))
                    continue
                }

                // If neither file exists, check for "_split"
                val splitFile = File(ttsFolder, "${blockId}_split")
                if (splitFile.exists() && splitFile.length() >= 0) {
                    existingBlocks.add(i_2.remoteTtsInfo(blockInfo, splitFile))
                    continue
                }

                // If neither file exists, check for "_expired"
                val expiredFile = File(ttsFolder, "${blockId}_expired")
                if (expiredFile.exists()) {
                    existingBlocks.add(i_2.remoteTtsInfo(blockInfo, expiredFile))
                    continue
                }
                // If neither file exists, check for "_retry"
                val retryFile = File(ttsFolder, "${blockId}_retry")
                if (retryFile.exists()) {
                    existingBlocks.add(i_2.remoteTtsInfo(blockInfo, retryFile))
                    continue
                }
                // Any block with no matching file empties the result, so callers get all blocks or
                // none.
                return emptyList()
            }

            return existingBlocks
        }
    }

    /**
     * A stored network response for a page, kept together with the voice name and language.
     */
    data class TTSCacheParams(
        val responseData: TTSResponseData,
        val textMaps: LinkedHashMap<String, TTSBlockResult>,
        val voiceName: String,
        val language: String
    )

    data class TTSBlockResult(
        val ttsResult: String,
        val isSplitText: Boolean
    )

    data class TTSResponseData(
        val ttsResult: LinkedHashMap<String, TTSBlockResult>,
        val subscriptionCharNum: Long,
        val productCharNum: Long,
    )
}
