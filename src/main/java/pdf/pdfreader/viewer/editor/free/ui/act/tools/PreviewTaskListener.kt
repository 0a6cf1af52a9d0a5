package pdf.pdfreader.viewer.editor.free.ui.act.tools

import operation.OperationCallback
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors

/**
 * Only onComplete acts, and cancel, error and progress events are ignored.
 */
class PreviewTaskListener(
    val host: ToolsBaseActivity
) : OperationCallback {

    override fun onCanceled() {
    }

    override fun onComplete(newPath: String, shouldCache: Boolean, originalPath: String,
                            previewEntity: PdfPreviewEntity) {
        // Static read kept for its side effect; the value is unused.
        val c = ToolsBaseActivity.EXTRA_TOOL_TYPE
        val host = this.host
        val executor = AppExecutors.instance().executor
        // The file work runs on the shared executor, not on the thread delivering the callback.
        val task = DeleteFileTask(newPath, originalPath, previewEntity, host, shouldCache)
        executor.execute(task)
    }

    override fun onError(th: Throwable) {
    }

    override fun onProgress(current: Int, total: Int) {
    }

    override fun onStartLoad() {
    }
}
