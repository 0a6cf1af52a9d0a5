/*
 * Used on cancellation: the callback gets the reached index plus the full parsed text, and the
 * listener finishes with the full text.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.typing

import android.text.Spanned
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.typeStepUpdate(
    onTypingCompleted: ((Int, CharSequence) -> Unit)?,
    currentIndex: Int,
    parsedSpanned: Spanned
) {
    onTypingCompleted?.invoke(currentIndex, parsedSpanned)
    TypingJobManager.answerListener?.onFinished(parsedSpanned)
}
