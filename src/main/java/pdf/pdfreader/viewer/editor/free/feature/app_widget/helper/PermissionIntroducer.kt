/*
 * Adds to PinShortcutResultHelper a cold flow that starts an intent through pinLauncher and emits
 * the first result arriving on resultChannel. If launching the primary intent throws, the fallback
 * is launched instead, and the callback reports whether the primary launch succeeded.
 */
package pdf.pdfreader.viewer.editor.free.feature.app_widget.helper

import android.content.Intent
import androidx.activity.result.ActivityResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.zip

fun PinShortcutResultHelper.launchAppSettingFlow(
    intent: Intent,
    fallback: Intent?,
    callback: ((Boolean) -> Unit)?
): Flow<ActivityResult> = callbackFlow {
    // Zipping with a single Unit forwards only the first result from the channel.
    flowOf(Unit).zip(resultChannel.consumeAsFlow()) { _, result -> trySend(result) }.launchIn(this)
    if (fallback != null) {
        val ok: Boolean = runCatching { pinLauncher.launch(intent) }.isSuccess
        // The fallback launch is not wrapped, so an exception here ends the flow.
        if (!ok) pinLauncher.launch(fallback)
        callback?.invoke(ok)
    } else {
        pinLauncher.launch(intent)
        callback?.invoke(true)
    }
    // Keeps the flow open after its single result until the collector cancels.
    awaitClose { }
}
