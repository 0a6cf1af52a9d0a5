/*
 * Handles the result panel's callbacks for a merge, with entities holding the merged files. A
 * preview click posts a tool event, marks the matching entity as recent, stores it and opens it,
 * while a selected-item click opens the file directly. The action button shares one entity on the
 * main thread, and finishing stops the activity's operate task before posting MergeFinishTask.
 */
package pdf.pdfreader.viewer.editor.free.ui.act

import app.analytics.EventLogger
import app.ads2.FileOpenLauncher
import app.db2.PdfPreviewCache
import app.font.keys.MergeSelection
import app.font.keys.ToolEvent
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask
import kotlin.collections.i_2

class MergeItemActionListener(
    val activity: ReaderMergePdfActivity,
    val entities: ArrayList<PdfPreviewEntity>
) : OperateExecuteTask.OperateResultCallback {
    /**
     * The click is logged and the tool event is posted even when no stored entity matches the
     * path.
     */
    override fun onPreviewClick(entity: PdfPreviewEntity) {
        val tag = i_2.k(
            "", "")
        val analyticsKey = i_2.k(
            "", "")
        EventLogger.logSimpleEvent(activity, tag, analyticsKey)
        ReaderPdfApplication.appViewModel().postToolEvent(ToolEvent(MergeSelection.currentTool, entity.path))
        // Mark the matching merged file as recent and open it.
        for (item in entities) {
            // Entities are matched by path, and break stops at the first match.
            if (item.path == entity.path) {
                item.recent = 1
                // The recent time is in epoch milliseconds, and it is written to the repository
                // and the cache before the file is opened.
                item.recentDate = System.currentTimeMillis()
                FileRepository.insertPdfPreview(item, null)
                PdfPreviewCache.getInstance(activity).syncPreviewState(item)
                ReaderPdfApplication.markFileOpened()
                FileOpenLauncher.openPreviewInNewTask(
                    activity, item.path, item, false, 0, i_2.k("", ""), activity.routeParmLazy.value as ToolsRouteParm)
                break
            }
        }
    }

    override fun onSelectedItemClick(entity: PdfPreviewEntity) {
        val tag = i_2.k(
            "", "")
        val analyticsKey = i_2.k(
            "", "")
        EventLogger.logSimpleEvent(activity, tag, analyticsKey)
        // Unlike a preview click, this posts no tool event and does not mark the file as recent.
        activity.openSingleFile(entity)
    }

    override fun onActionClick(entity: PdfPreviewEntity?) {
        // The result's action button shares the merged file, as the other tools' result panels do
        // (the line named an office background task of kind 1 that the program does not hold).
        activity.mainHandler.post {
            // A null entity does nothing; otherwise a one-item list is shared with 0 and 0L as the
            // other arguments.
            entity?.let { activity.shareFiles(0, listOf(it), 0L) }
        }
    }

    /**
     * This is not an interface override; it opens the compress preview with an empty text as its
     * third argument.
     */
    fun onEntityTools(entity: PdfPreviewEntity) {
        FileOpenLauncher.openCompressPreview(
            activity, entity.path,
            "", i_2.k("", ""), activity.routeParmLazy.value as ToolsRouteParm)
    }

    fun onRefresh() {
        ReaderPdfApplication.requestRefresh()
    }

    override fun onFinishClick() {
        // operateTask may be null; when present it is stopped before the finish task is posted.
        activity.operateTask?.stop()
        activity.mainHandler.post(MergeFinishTask(activity))
    }
}
