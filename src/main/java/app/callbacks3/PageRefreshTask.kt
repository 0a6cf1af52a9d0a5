package app.callbacks3

import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity

/**
 * Puts a page back in the grid after the document refused its move (MovePageTask posts it with
 * the indices swapped): the page at [fromIndex] goes to [toIndex], and the page numbers are
 * redrawn, as a redone move shows (PDFPageManagerActivity.applyPageManageAction, type 3).
 */
class PageRefreshTask(
    val fromIndex: Int,
    val toIndex: Int,
    val activity: PDFPageManagerActivity
) : Runnable {
    override fun run() {
        val size = activity.pageAdapter.items.size
        if (fromIndex == toIndex || fromIndex !in 0 until size || toIndex !in 0 until size) return
        activity.pageAdapter.moveItem(fromIndex, toIndex)
        activity.pageAdapter.refreshPageNumbers()
        activity.notifyAdapterChanged()
    }
}
