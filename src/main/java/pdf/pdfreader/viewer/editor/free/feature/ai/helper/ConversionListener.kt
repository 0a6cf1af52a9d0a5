/*
 * Connects a callback-based conversion to a suspended coroutine. Each callback reports a status
 * code for this path through ParallelPdfConverter.updateStatus. onError, onFinished or onStatus
 * then resumes the continuation with a ConvertResult. Every callback first checks that the
 * continuation is still active, so calls after a resume or a cancellation do nothing. onStatus
 * also copies the resulting PDF path, file size and page count into the matching view-model item.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.helper

import app.progress.ProgressListener
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ConversionListener(
    private val cont: CancellableContinuation<ParallelPdfConverter.ConvertResult>,
    private val converter: ParallelPdfConverter,
    private val path: String
) : ProgressListener {

    override fun onError(error: Int, throwable: Throwable?) {
        // A continuation may be resumed only once, so this check keeps the first outcome and drops
        // later ones.
        if (!cont.isActive) return
        converter.updateStatus(path, 3, 0f, null, 0, error, throwable)
        cont.resume(ParallelPdfConverter.ConvertResult(path, false, null, 0, error, throwable))
    }

    override fun onProgressChanged(progress: Float) {
        if (cont.isActive) {
            converter.updateStatus(path, 1, progress, null, 0, 0, null)
        }
    }

    override fun onFinished() {
        if (cont.isActive) {
            // This only reports a failure when no onStatus or onError result came first.
            val throwable = IllegalStateException("Conversion finished without a result")
            converter.updateStatus(path, 3, 0f, null, 0, 0, throwable)
            cont.resume(ParallelPdfConverter.ConvertResult(path, false, null, 0, 0, throwable))
        }
    }

    override fun onStatus(pageCount: Int, pdfPath: String?) {
        if (cont.isActive) {
            converter.updateStatus(path, 2, 0f, pdfPath, pageCount, 0, null)
            converter.viewModel?.let { vm ->
                val pdfPath = pdfPath ?: ""
                // Only the first item with this source path is updated. If no item matches,
                // nothing changes.
                val item = vm.items.firstOrNull { it.filePath == path }
                if (item != null) {
                    item.tempPdfPath = pdfPath
                    item.pdfFileSize = File(pdfPath).length()
                    item.pageCount = pageCount
                }
            }
            cont.resume(ParallelPdfConverter.ConvertResult(path, true, pdfPath, pageCount, 0, null))
        }
    }
}
