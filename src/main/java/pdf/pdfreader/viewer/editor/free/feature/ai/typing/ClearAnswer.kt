/*
 * Sends the answer listener empty text, clearing what it shows.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.typing

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.clearAnswer() {
    TypingJobManager.answerListener?.onText("")
}
