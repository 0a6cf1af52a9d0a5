/*
 * Handles clicks in the page manager, with behaviour chosen by selector. Selector 0 toggles
 * select-all, but only while the activity is in selection mode. Any other value animates the
 * selection bar's layout with the activity's selectionBarHeight and then sets
 * AdFrequencyConfig.adShownFlag. The select-all path works on the activity's selectionModel, which
 * the adapter built by PageManagerSupplier also receives, and on the shared ImageStore list.
 */
package app.callbacks3

import android.view.View
import android.widget.LinearLayout
import app.imagelist.ImageStore
import app.ads3.AdFrequencyConfig
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity

class PageManagerClickListener(
    val activity: PDFPageManagerActivity,
    val selector: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (selector) {
            0 -> {
                val b = activity
                // Outside selection mode, a selector-0 click does nothing.
                if (b.isSelectionMode){
                    val allSelected = b.isAllSelected()
                    // If every page is already selected, the click clears everything; otherwise it
                    // checks the header box and adds only the pages that are not yet selected.
                    if (allSelected) {
                        b.binding.checkBox.setChecked(false)
                        b.selectionModel.clearSelection()
                    } else {
                        b.binding.checkBox.setChecked(true)
                        val model = b.selectionModel
                        val images = b.pageAdapter.images
                        with(ImageStore){
                            val selected = selectedLive
                            val list = imageListHelper.getImages()
                            // New pages get selectOrder values that continue from the current list
                            // size. For example, with 2 stored images and 3 unselected adapter
                            // images, they get orders 3, 4 and 5 and are appended. Pages that are
                            // already selected keep their order and are not added twice.
                            var size = list.size

                            for (image in images){
                                if (!image.selected){
                                    image.selected = true
                                    size++
                                    image.selectOrder = size
                                    list.add(image)
                                }
                            }
                            imagesLive.j(list)
                        }
                    }
                }
            }
            else ->  {
                val b = activity
                with(PDFPageManagerActivity.Companion){
                    val d = b.binding.selectionBar.d as LinearLayout
                    kotlin.collections.i_2.k("LGkdcxRs", "9Lr6wYk5")

                    b.animateHeight(
                        d, b.selectionBarHeight, false
                    )
                    AdFrequencyConfig.adShownFlag = true
                }
            }
        }
    }
}
