/*
 * Runs one step of a group upload. It counts the tokens of a batch of file URLs, adds them to a
 * running total and reports progress or a stop state on a producer channel. The total lives in the
 * shared totalToken ref across calls. The shared isFinalized flag lets only the first terminal
 * state, TokenExceeded or Error, be sent. The Boolean result tells the caller whether to continue.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.net

import android.content.Context

import app.ads2.AdConfigPrefs

import app.airesult.UploadState

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.collections.i_2
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.channels.ProducerScope

suspend fun AIRepositoryImpl.uploadFilesByGroupsStep(
    isSingleMode: Boolean,
    context: Context,
    totalToken: Ref.LongRef,
    isFinalized: AtomicBoolean,
    outputChannel: ProducerScope<UploadState>,
    fileUrls: List<String>
): Boolean {
    val uploadLogger = AIRepositoryImpl.UploadLogger
    // Single mode skips token counting entirely and always continues.
    if (isSingleMode) {
        uploadLogger.setMarking(i_2.k("", ""))
        return true
    }

    uploadLogger.setMarking( "Receive list url: ${fileUrls.size}")

    return try {
        val tokenCount = calculateTokens(context, fileUrls)
        uploadLogger.setMarking( "Token cal finished")

        if (tokenCount > 0) {
            // The batch is added before the comparison, so the reported total already includes it:
            // a total of 900 plus a batch of 200 against a maximum of 1000 gives 1100 and stops.
            totalToken.element += tokenCount
            val maxTokens = AdConfigPrefs.getMaxTokens(context)
            val currentTotalTokens = totalToken.element
            uploadLogger.setMarking( "post to outputachannel $currentTotalTokens, $maxTokens")

            if (totalToken.element > maxTokens) {
                uploadLogger.setMarking( "if token > max")

                // compareAndSet lets only one of the steps sharing this flag send the terminal
                // state; later steps return false without sending anything.
                if (isFinalized.compareAndSet(false, true)) {
                    outputChannel.send(
                        UploadState.TokenExceeded(
                            totalToken.element,
                            i_2.k("", "")
                        )
                    )
                }
                false
            } else {
                uploadLogger.setMarking(i_2.k("", ""))
                outputChannel.send(UploadState.TokenProgress(fileUrls))
                true
            }
        } else {
            // A count of zero or less adds nothing, sends no progress and continues.
            uploadLogger.setMarking( i_2.k("", ""))
            true
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine ends instead of being reported as a token
        // error.
        uploadLogger.setMarking( i_2.k("", ""))
        throw e
    } catch (e: Exception) {
        uploadLogger.setMarking( e.message)
        // Any other failure sends a one-time Error with the current total, and the step returns
        // false.
        if (isFinalized.compareAndSet(false, true)) {
            outputChannel.send(
                UploadState.Error(
                    totalToken.element,
                    "Token check error: ${e.message}"
                )
            )
        }
        false
    }
}
