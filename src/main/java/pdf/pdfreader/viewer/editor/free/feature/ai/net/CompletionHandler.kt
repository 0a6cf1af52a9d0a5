/*
 * Emits the single closing UploadState.Complete for an upload run, built from counters and a
 * result list held by reference. An AtomicBoolean lets only one call send that state, and every
 * call, whether it sends or not, flushes the upload logger.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.net

import app.airesult.FileResult
import app.airesult.UploadState
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Pair
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope

class CompletionHandler(
    private val isFinalized: AtomicBoolean,
    private val producer: ProducerScope<UploadState>,
    private val files: List<Pair<File, String>>,
    private val successCount: Ref.IntRef,
    private val failedCount: Ref.IntRef,
    private val totalToken: Ref.LongRef,
    private val allResults: MutableList<FileResult>,
) {
    suspend operator fun invoke() {
        // Only the first caller sends the final state
        if (isFinalized.compareAndSet(false, true)) {
            i_2.k("", "")
            AIRepositoryImpl.UploadLogger.flush()
            producer.send(
                UploadState.Complete(
                    totalFiles = files.size,
                    successCount = successCount.element,
                    failedCount = failedCount.element,
                    tokenSize = totalToken.element,
                    fileResults = allResults,
                ),
            )
        } else {
            i_2.k("", "")
            AIRepositoryImpl.UploadLogger.flush()
        }
    }
}
