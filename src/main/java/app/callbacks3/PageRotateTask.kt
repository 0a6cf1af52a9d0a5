/*
 * Runnable that, in mode 0, rotates every page currently held in ImageStore by 90 degrees through
 * the activity's pdfCore. It then records the rotation as a page manager action and posts work to
 * the activity's handler that recycles each page's cached bitmaps and refreshes its adapter row.
 * Any other mode shows the page popup at initialPage, unless the activity is finishing or
 * destroyed. Because the bitmap and adapter work is posted, it runs only after the rotation and
 * its record have completed.
 */
package app.callbacks3

import android.graphics.Bitmap
import app.model.FileListItem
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
                    // The page indexes are collected in list order. For example, items for pages
                    // 0, 2 and 5 give [0, 2, 5].
                    val pageNumbers = images.mapTo(ArrayList<Int>(images.size)) { it.pageIndex }
                    // Rotate the listed pages by 90 degrees and record the action
                    val rotated = pdfCore?.rotatePage(pageNumbers.toIntArray(), 90) ?: false
                    if (rotated) {
                        // The action stores type 4 with the same index list that was rotated, so
                        // the recorded positions match the rotated pages exactly.
                        pdfCore?.addPageManagerAction(
                            PageManagerAction().apply {
                                type = 4
                                positions = pageNumbers
                            }
                        )
                        handler.post {
                            val items = images as ArrayList<FileListItem>
                            for (item in items) {
                                val largeRef = item.bitmapRef
                                if (largeRef != null) {
                                    // Both the full bitmap and the thumbnail are recycled and then
                                    // their references are set to null, so no item keeps pointing
                                    // at a recycled bitmap.
                                    val bitmap = largeRef.get() as Bitmap?
                                    bitmap?.recycle()
                                }
                                item.bitmapRef = null

                                val smallRef = item.thumbnailRef
                                if (smallRef != null) {
                                    val bitmap = smallRef.get() as Bitmap?
                                    bitmap?.recycle()
                                }
                                item.thumbnailRef = null

                                // pageIndex is used directly as the adapter position, which ties
                                // row positions to page indexes.
                                pageAdapter.notifyItemChanged(item.pageIndex)
                            }
                        }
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
