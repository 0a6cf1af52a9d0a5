package app.callbacks3

import pageactions.PageManagerAction
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity

/**
 * Task that moves a page from one index to another in the PDF document.
 *
 * If the move fails, it posts a [PageRefreshTask] with the indices swapped.
 *
 * @param fromIndex The original page index.
 * @param toIndex The destination page index.
 * @param activity Reference to [PDFPageManagerActivity] used for accessing PDF core and handler.
 */
class MovePageTask(
    val fromIndex: Int,
    val toIndex: Int,
    val activity: PDFPageManagerActivity
) : Runnable {

    /**
     * Attempts to move the page within the PDF.
     * - Skips if [fromIndex] equals [toIndex].
     * - If `movePage` does not return true, posts [PageRefreshTask].
     * - If move succeeds, records a [PageManagerAction] of type 3.
     */
    override fun run() {
        if (fromIndex == toIndex) return

        val movedOk = activity.pdfCore?.movePage(intArrayOf(fromIndex), toIndex) ?: false
        if (!movedOk) {
            activity.handler.post(PageRefreshTask(toIndex, fromIndex, activity))
        } else {
            activity.pdfCore?.addPageManagerAction(
                PageManagerAction().apply {
                    type = 3
                    this.fromIndex = this@MovePageTask.fromIndex
                    this.toIndex = this@MovePageTask.toIndex
                }
            )
        }
    }
}
