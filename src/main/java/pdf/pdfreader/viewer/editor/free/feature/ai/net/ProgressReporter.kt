/*
 * Folds each finished FileResult into running counters and the result list, then sends an
 * UploadState.Progress snapshot of those totals through the producer.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.net

import app.airesult.FileResult
import app.airesult.UploadState
import java.io.File
import kotlin.Pair
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope

class ProgressReporter(
    private val completedCount: Ref.IntRef,
    private val successCount: Ref.IntRef,
    private val failedCount: Ref.IntRef,
    private val allResults: MutableList<FileResult>,
    private val producer: ProducerScope<UploadState>,
    private val files: List<Pair<File, String>>,
    private val totalToken: Ref.LongRef,
) {
    suspend operator fun invoke(fileResult: FileResult) {
        // Counters change before sending, so currentFile is 1-based: the first result reports 1 of
        // files.size. Each call adds one to completedCount and one to exactly one of successCount
        // or failedCount.
        completedCount.element++
        if (fileResult.isSuccess) successCount.element++ else failedCount.element++
        allResults.add(fileResult)

        // tokenSize is only read here, and this class never changes totalToken. send suspends when
        // the channel has no room.
        producer.send(
            UploadState.Progress(
                currentFile = completedCount.element,
                totalFiles = files.size,
                successCount = successCount.element,
                failedCount = failedCount.element,
                fileName = fileResult.file.name,
                remotePath = fileResult.remotePath,
                isSuccess = fileResult.isSuccess,
                tokenSize = totalToken.element,
            ),
        )
    }
}
