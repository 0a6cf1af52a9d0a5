/*
 * Handles the preview-cache result for a converted document. It announces the file change, stores
 * every returned entity under the given page, and then starts background and thumbnail work. The
 * finally block always re-enables search and posts a UI refresh to the activity's handler, even if
 * the thumbnail step throws.
 */
package pdf.pdfreader.viewer.editor.free.office

import app.db2.PdfPreviewCache
import app.crash.AppLogger
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import tasks.BackgroundTask

class ConvertResultCallback(val path: String, val activity: OfficeReaderActivity, val page: Int) : PdfPreviewCache.ResultCallback {
    override fun onResult(pdfDocument: ArrayList<PdfPreviewEntity>) {
        StorageFileObserver.notifyFileChanged(ReaderPdfApplication.getAppContext(), path, true)

        // Only the first entity becomes previewEntity2. An empty list leaves the earlier value in
        // place but still reaches the finally block.
        if (pdfDocument.isNotEmpty()) {
            activity.previewEntity2 = pdfDocument[0]
        }

        pdfDocument.forEach {
            it.page = page
            AppLogger.getInstance().log("convert insert database id is:" + it.id)
            FileRepository.updatePreviewWithCallback(it, null)
        }

        try {
            AppExecutors.getInstance().executor.execute(BackgroundTask(3))

            PdfFileHelper.generateThumbnail(activity, path, null)
        } finally {
            activity.isSearchOpen = true
            val runnable = ReaderUiUpdateRunnable(activity, 2)
            activity.handler.post(runnable)
        }
    }
}
