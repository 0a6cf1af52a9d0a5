/*
 * Hands the completion callback the whole parsed text at once, using index -1 for complete.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.typing

import android.text.Spanned
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.finishNowCompletion(
    onTypingCompleted: ((Int, CharSequence) -> Unit)?,
    parsedSpanned: Spanned
) {
    onTypingCompleted?.invoke(-1, parsedSpanned)
}
