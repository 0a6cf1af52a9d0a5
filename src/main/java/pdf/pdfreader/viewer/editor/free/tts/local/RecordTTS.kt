/*
 * Records how far speech has reached when an utterance starts: the id is looked up in
 * highlightedBlocks under the mutex, the current position is updated, and optionally Play is
 * emitted with the block's location and the next page is preloaded.
 */
package pdf.pdfreader.viewer.editor.free.tts.local

import kotlinx.coroutines.sync.withLock
import pdf.pdfreader.viewer.editor.free.tts.TTSBlock
import pdf.pdfreader.viewer.editor.free.tts.TTSPlayInfo
import pdf.pdfreader.viewer.editor.free.tts.TTSPlayState
import pdf.pdfreader.viewer.editor.free.tts.TtsBlockNavigator

internal suspend fun LocalTTSPlayer.recordTTS(
    indexOfBlock: Int,
    postPlayEvent: Boolean,
    id: String,
) {
    val mutex = getMutex()
    mutex.withLock {
        val blockId = highlightedBlocks[id]
        blockId
    }?.let {
        currentPage = it.page
        currentIndex = it.indexOfPage
        // A negative indexOfBlock leaves the previous offset unchanged.
        if (indexOfBlock >= 0) {
            currentOffset = indexOfBlock
        }
        if (postPlayEvent) {
            TtsBlockNavigator.target = TTSBlock(it.page, it.indexOfPage)
            // Pages without a known block count report a total of 0.
            val grandTotal = TtsBlockNavigator.blockSizes[it.page] ?: 0
            val ttsPlayInfo = TTSPlayInfo(
                page = it.page,
                locations = it.locations,
                indexOfPage = it.indexOfPage,
                totalIndexOfPage = grandTotal,
            )
            emitPlayerState(TTSPlayState.Play(ttsPlayInfo))
            preloadPage(it.page + 1)
        }
    }
}
