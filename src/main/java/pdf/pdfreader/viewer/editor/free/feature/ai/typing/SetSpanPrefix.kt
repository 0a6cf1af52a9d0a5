/*
 * Shows the first i parsed characters and stores them as the current span for later resuming.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.typing

import android.text.Spanned
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.setSpanPrefix(parsedSpanned: Spanned, i: Int) {
    val sequence = parsedSpanned.subSequence(0, i)
    TypingJobManager.currentSpan = sequence
    TypingJobManager.answerListener?.onText(sequence)
}
