package app.callbacks3

import app.ui.TaskRunnable
import app.imagelist.ImageStore
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pageactions.PageManagerAction

class PageRotateTask(
    val activity: PDFPageManagerActivity,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> with(activity) {
                val images = ImageStore.imagesLiveRef.value
                if (images != null) {
                    val pageNumbers = images.mapTo(ArrayList<Int>(images.size)) { it.pageIndex }
                    // Rotate the listed pages by 90 degrees and record the action
                    val rotated = pdfCore?.rotatePage(pageNumbers.toIntArray(), 90) ?: false
                    if (rotated) {
                        pdfCore?.addPageManagerAction(
                            PageManagerAction().apply {
                                type = 4
                                positions = pageNumbers
                            }
                        )
                        handler.post(TaskRunnable(8, images, this))
                    }
                }
            }
            else -> with(activity) {
                if (!isFinishingOrDestroyed()) {
                    showPagePopup(initialPage)
                }
            }
        }
    }
}
