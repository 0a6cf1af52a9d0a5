package pdf.pdfreader.viewer.editor.free.tts.server

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/** Counts the seconds of reading aloud; past [threshold] seconds the first and second thresholds are marked reached. */
object TTSReadingTimer {
    val isActive = AtomicBoolean(false)
    val firstCounter = AtomicInteger(0)
    val secondCounter = AtomicInteger(0)
    val firstThresholdReached = AtomicBoolean(false)
    val secondThresholdReached = AtomicBoolean(false)
    var threshold = 60
    var onFirstThresholdReached: (() -> Unit)? = null
}
