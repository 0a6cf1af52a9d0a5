/*
 * Clears highlightedBlocks under the mutex, so pending utterance callbacks find nothing.
 */
package pdf.pdfreader.viewer.editor.free.tts.local

import kotlinx.coroutines.sync.withLock

internal suspend fun LocalTTSPlayer.stop() {
    getMutex().withLock {
        highlightedBlocks.clear()
        Unit
    }
}
