/*
 * Reacts to an utterance finishing: its block leaves highlightedBlocks under the player mutex, and
 * a page's last block either starts the next block at offset 0 or ends playback.
 */
package pdf.pdfreader.viewer.editor.free.tts.local

import kotlinx.coroutines.sync.withLock
import pdf.pdfreader.viewer.editor.free.tts.TTSPlayState
import pdf.pdfreader.viewer.editor.free.tts.TtsBlockNavigator

internal suspend fun LocalTTSPlayer.onTTSDone(id: String) {
    val mutex = getMutex()
    mutex.withLock {
        // Removing rather than only reading means a repeated done callback for the same id finds
        // null and does nothing.
        val removed = highlightedBlocks.remove(id)
        removed
    }?.let {
        // The last block of a page finished: continue with the next block, or complete.
        if (it.isLastOfPage) {
            pdfHelper.onPageReadFinished()
            val next = TtsBlockNavigator.findNextBlock(
                it.page, it.indexOfPage, pdfHelper
            )
            if (next != null) {
                speakText(
                    page = next.first,
                    indexOfPage = next.second,
                    offset = 0
                )
            } else {
                currentPage = 0
                currentIndex = 0
                currentOffset = 0
                emitPlayerState(TTSPlayState.TTSCompleted())
            }
        }
    }
}
