/*
 * Turns each counter pair into one-time flags: a flag is set the first time its value goes above
 * threshold (with threshold 10, at 11), and only the first flag also fires a callback.
 */
package pdf.pdfreader.viewer.editor.free.tts.server

internal fun handleReadingTick(pair: Pair<Int, Int>) {
    val firstValue = pair.first
    val secondValue = pair.second
    if (!TTSReadingTimer.secondThresholdReached.get() && secondValue > TTSReadingTimer.threshold) {
        TTSReadingTimer.secondThresholdReached.set(true)
    }
    if (!TTSReadingTimer.firstThresholdReached.get() && firstValue > TTSReadingTimer.threshold) {
        TTSReadingTimer.firstThresholdReached.set(true)
        TTSReadingTimer.onFirstThresholdReached?.invoke()
    }
}
