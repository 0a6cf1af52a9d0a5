/*
 * Finishes a completed image-to-PDF conversion once the preview cache returns entities for the
 * output. It triggers a media scan and stamps each entity with the page count. Each entity is then
 * recorded as pending and saved to the repository. Finally it starts thumbnail work and closes the
 * conversion dialog on the UI thread.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import app.ads2.AppUtils
import app.crash.AppLogger
import app.db2.PdfPreviewCache
import state.AppStateHolder
import app.thumbnail.ExecutorTask
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import kotlin.collections.i_2

class ConvertResultCallback(
        private val outPath: String,
        private val activity: ReaderImg2PDFConvertActivity,
        private val pages: Int
    ) : PdfPreviewCache.ResultCallback {

        override fun onResult(entities: ArrayList<PdfPreviewEntity>) {
            // Use first entity's path if available, otherwise use outPath
            val targetPath = if (entities.isNotEmpty()) entities[0].path else outPath

            val context = ReaderPdfApplication.appContext()
            // The !! throws if the first entity's path is null; when the list is empty, outPath is
            // scanned instead.
            StorageFileObserver.scanFile(
                context,
                targetPath!!,
                true
            )
            for (entity in entities) {
                // Every entity gets the page count passed in at construction; for example, pages =
                // 3 sets page 3 on each returned entity.
                entity.page = pages
                AppStateHolder.pendingPreviews().add(entity)
                AppLogger.getInstance().logMessage("convert insert database id is:" + entity.id)
                FileRepository.updatePreviewWithCallback(entity,null)
            }
            if (activity.currentMode() == i_2.k("Mm9cZDBy", "lf3iCy6F")) {
                AppUtils.logSimple(i_2.k("JW8hZFxyBmFTZDhkXW5l", "CcCM9Y7u"))
            }
            try {
                AppExecutors.instance().ioExecutor.execute(ExecutorTask(5))
                PdfFileHelper.generateThumbnail(activity, targetPath, null)
            } finally {
                activity.uiHandler.post {
                    activity.closeConversionDialog()
                }
            }
        }
    }
