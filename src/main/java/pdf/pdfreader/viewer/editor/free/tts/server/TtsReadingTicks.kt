/*
 * Emits one pair of shared counter values each second while TTSReadingTimer is active; both
 * counters go up together, so starting from 0 and 0 the first pair, after one second, is (1, 1).
 */
package pdf.pdfreader.viewer.editor.free.tts.server

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Pair<Int, Int>>.emitReadingTicks() {
    if (!TTSReadingTimer.isActive.get()) return
    delay(1_000)
    while (true) {
        val firstCount = TTSReadingTimer.firstCounter.incrementAndGet()
        val secondCount = TTSReadingTimer.secondCounter.incrementAndGet()
        emit(firstCount to secondCount)
        if (!TTSReadingTimer.isActive.get()) return
        delay(1_000)
    }
}
