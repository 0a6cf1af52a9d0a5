package pdf.pdfreader.viewer.editor.free.feature.ai.helper

import kotlinx.coroutines.delay

/** Helpers of the AI chat. */
object AiHelper {
    /** Waits between two typed letters of an answer. */
    suspend fun delayTyping(typingSpeed: Long, currentIndex: Int) {
        delay(typingSpeed)
    }
}
