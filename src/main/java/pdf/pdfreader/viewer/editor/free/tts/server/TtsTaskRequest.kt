/*
 * Runs one request action and, however it ends, returns the manager to IDLE, but only if the
 * finished request is still the current one, so a newer request started meanwhile keeps its state.
 */
package pdf.pdfreader.viewer.editor.free.tts.server

import java.util.concurrent.CancellationException

internal suspend fun TTSTaskManager.runRequest(
    requestAction: suspend () -> Unit,
    requestId: String,
    requestKey: TTSTaskManager.RequestKey
) {
    // Cancellation and failures are swallowed; the request state is reset either way.
    try {
        requestAction()
    } catch (_: CancellationException) {
    } catch (_: Exception) {
    } finally {
        resetToIdle(requestId)
    }
}

private fun TTSTaskManager.resetToIdle(requestId: String) {
    if (currentRequest?.requestId == requestId) {
        requestState = TTSTaskManager.RequestState.IDLE
        currentRequest = null
    }
}
