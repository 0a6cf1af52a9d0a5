package pdf.pdfreader.viewer.editor.free.base

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import store.PendingShareStore

/**
 * The daily share limit of a free user: [currentCount] files were shared today out of [limit].
 * Within it, every file of [files] is shared and counted. Past it, the files still allowed are
 * shared, then the whole list, [entities], waits in PendingShareStore: the screen shares it when
 * it resumes with premium.
 */
class ShareLimitTask(
    private val activity: BasePdfActivity,
    private val files: ArrayList<PdfPreviewEntity>,
    private val limit: Int,
    private val currentCount: Int,
    private val entities: ArrayList<PdfPreviewEntity>,
    private val time: Long
) : Runnable {
    override fun run() {
        val remaining = limit - currentCount
        val allowed = if (files.size <= remaining) files else ArrayList(files.subList(0, maxOf(remaining, 0)))
        activity.runOnUiThread {
            if (!activity.isActivityAlive()) return@runOnUiThread
            activity.shareFiles(allowed.size, allowed, time)
            if (allowed.size < files.size) {
                PendingShareStore.pendingFiles.update(entities)
                activity.shouldResumeShare = true
            }
        }
    }
}
