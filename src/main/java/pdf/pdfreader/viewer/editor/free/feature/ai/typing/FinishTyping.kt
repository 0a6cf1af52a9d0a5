/*
 * Ends a typing run. A stopped or locked run reports only the prefix typed so far, while any other
 * run reports the full text with index -1. Afterwards the shared stop flag and the listener are
 * reset.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.typing

import android.text.Spanned
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.finishTyping(
    isLock: Boolean,
    currentIndex: Int,
    parsedSpanned: Spanned,
    onTypingCompleted: ((Int, CharSequence) -> Unit)?
) {
    if (TypingJobManager.isStopped || isLock) {
        TypingJobManager.currentSpan = null
        var finalIndex = currentIndex
        // Clamped so subSequence stays in range, e.g. 210 on 200 characters gives 200.
        if (finalIndex > parsedSpanned.length) finalIndex = parsedSpanned.length
        onTypingCompleted?.invoke(finalIndex, parsedSpanned.subSequence(0, finalIndex))
        TypingJobManager.answerListener?.onFinished(parsedSpanned.subSequence(0, finalIndex))
    } else {
        TypingJobManager.currentSpan = null
        onTypingCompleted?.invoke(-1, parsedSpanned)
        TypingJobManager.answerListener?.onFinished(parsedSpanned)
    }
    TypingJobManager.isStopped = false
    TypingJobManager.answerListener = null
}
