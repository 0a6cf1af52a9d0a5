package pdf.pdfreader.viewer.editor.free.tts

import java.util.Collections
import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper

/**
 * Navigation over the TTS blocks of a document. A position is a pair of
 * page index and index of the block within that page.
 *
 * ## Block size cache
 *
 * Block counts per page are cached in [blockSizes], keyed by page index.
 */
internal object TtsBlockNavigator {

    lateinit var controller: MultiTTSPlayer

    /** The block being read: its page and its index within the page. */
    @Volatile
    var target: TTSBlock? = null

    /** Cache: page index → block count. */
    val blockSizes: MutableMap<Int, Int> = Collections.synchronizedMap(
        mutableMapOf<Int, Int>()
    )

    /**
     * Scans the pages from 0 up to [PdfTTSHelper.getPageCount] (inclusive), using cached counts where known.
     *
     * @return The index of the first page that has at least one block, or `null` if there is none
     */
     fun findFirstEmptyBlock(blockFetcher: PdfTTSHelper): Int? {
         val total = blockFetcher.getPageCount()
         if (total < 0) return null
         for (page in 0..total) {
             if (getBlockCount(page, blockFetcher) > 0) {
                 return page
             }
         }
         return null
     }

    /**
     * Given the current position [p0]/[p1], find the next block to play.
     *
     * @param p0 Current page index
     * @param p1 Current block index within the page
     * @return `Pair(newP0, newP1)` of the next block, or `null` if end of document
     */
     fun findNextBlock(p0: Int, p1: Int, blockFetcher: PdfTTSHelper): Pair<Int, Int>? {
        // Strategy 1: advance within current page
        if (p1 < getBlockCount(p0, blockFetcher) - 1) {
            return Pair(p0, p1 + 1)
        }

        // Strategy 2: try next page within a look-ahead range
        val lookahead = 5
        val nextPage = p0 + 1
        val tail = minOf(p0 + lookahead, blockFetcher.getPageCount() - 1)
        if (nextPage <= tail) {
            for (pp in nextPage..tail) {
                val blocks = blockFetcher.getPageBlocks(pp, null)
                cacheBlockSize(pp, blocks.size)
                if (blocks.isNotEmpty()) {
                    return Pair(pp, 0)
                }
            }
        }

        // Strategy 3: scan forward beyond range for cached non-empty pages
        val total = blockFetcher.getPageCount()
        if (nextPage <= total) {
            for (pp in nextPage..total) {
                val size = blockSizes[pp]
                if (size != null && size > 0) {
                    return Pair(pp, 0)
                }
            }
        }

        return null
    }

    /**
     * Given the current position [p0]/[p1], find the previous block.
     *
     * Strategy:
     * 1. **Start of document**: (0, 0) stays at (0, 0).
     * 2. **Intra-page**: if [p1] > 0, return (p0, p1-1) immediately.
     * 3. **Within look-back range**: fetch pages p0-1 down to max(p0-5, 0).
     *    Return the first page with blocks (last block index).
     * 4. **Fallback to cache**: scan backwards from p0-1 down to 0, checking
     *    cached sizes. Return the first page with size > 0.
     *
     * @param p0 Current page index
     * @param p1 Current block index within the page
     * @return `Pair(newP0, newP1)` of the previous block, or the current position
     * if no previous block is found
     */

    // return start page and word index in a block's page
     fun findPreviousBlock(p0: Int, p1: Int, blockFetcher: PdfTTSHelper): Pair<Int, Int>? {
        // Strategy 1: at very beginning
        if (p0 == 0 && p1 == 0) {
            return Pair(0, 0)
        }
        // Strategy 2: advance within current page backwards
        if (p1 > 0) {
            return Pair(p0, p1 - 1)
        }
        // Strategy 3: go to previous page, scanning backwards in range [p0-1, p0-5]
        val lookbackLimit = 5
        val want_to_load_pages = (maxOf(p0 - lookbackLimit, 0) until p0).reversed()
        for (pp in want_to_load_pages) {
            val blocksInPage = blockFetcher.getPageBlocks(pp, null)
            cacheBlockSize(pp, blocksInPage.size)
            if (blocksInPage.isNotEmpty()) {
                return Pair(pp, blocksInPage.size - 1)
            }
        }
        // Strategy 4: scan backwards for cached pages with non-zero size.
        for (pp in p0 - 1 downTo 0) {
            val size = blockSizes[pp]
            if (size != null && size > 0) {
                return Pair(pp, size - 1)
            }
        }
        // Fallback: stay at the current position.
        return Pair(p0, p1)
    }

    internal fun getBlockCount(page: Int, blockFetcher: PdfTTSHelper): Int {
        val cached = blockSizes[page]
        if (cached != null) return cached
        val size = blockFetcher.getPageBlocks(page, null).size
        blockSizes[page] = size
        return size
    }

    internal fun cacheBlockSize(page: Int, size: Int) {
        if (size > 0) {
            blockSizes[page] = size
        }
    }
}
