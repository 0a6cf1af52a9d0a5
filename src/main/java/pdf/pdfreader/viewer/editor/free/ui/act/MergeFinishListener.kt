/*
 * Finishes a merge once the preview cache reports the resulting entities. It picks the output
 * path, resets the shared merge tool state, notifies the storage observer, stores every entity,
 * and clears the cache directory. The result screen is posted to the main thread in a finally
 * block, so it is shown even if cache cleanup or thumbnail generation throws.
 */
package pdf.pdfreader.viewer.editor.free.ui.act

import app.ads2.Logger2
import app.db2.PdfPreviewCache
import app.font.keys.MergeSelection
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import kotlin.collections.i_2

/**
 * fallbackPath must be non-null whenever the result list can be empty, because path!! throws
 * NullPointerException when both are missing.
 */
class MergeFinishListener(
    val fallbackPath: String?,
    val activity: ReaderMergePdfActivity
) : PdfPreviewCache.ResultCallback {

    override fun onResult(value: ArrayList<PdfPreviewEntity>) {
        val localEntities = value
        val tag = i_2.k("", "")
        // The first merged file wins; an empty result falls back to the requested output path.
        val path = if (localEntities.isNotEmpty()) localEntities[0].path else fallbackPath
        // The home screen's silent-scan skip is turned off as soon as the merge finishes.
        ReaderHomeActivity.skipSilentScanWithMergeOrSplit = false
        Logger2.log("query onMergeFinish skipSilentScanWithMergeOrSplit:false")
        val context = ReaderPdfApplication.appContext()
        StorageFileObserver.notifyFileAdded(context, path!!, true)
        MergeSelection.currentTool = ToolsType.MERGE_PDF
        MergeSelection.isToolRunning = false
        MergeSelection.isToolCancelled = false
        // Each entity is stored through FileRepository.insertPdfPreview with a null second
        // argument.
        localEntities.forEach { entity ->
            Logger2.log("merge insert database id is:" + entity.id + " path:" + entity.path + " size:"
                    + entity.size)
            FileRepository.insertPdfPreview(entity, null)
        }
        try {
            PdfFileHelper.clearCacheDir()
            // A thumbnail is generated only for a single output file; multi-file results get none.
            if (localEntities.size == 1) {
               PdfFileHelper.generateThumbnail(activity, path, null)
            }
        } finally {
            activity.mainHandler.post { activity.showResult(localEntities) }
        }
    }
}
