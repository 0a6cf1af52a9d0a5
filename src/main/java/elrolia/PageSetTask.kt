/*
 * Applies the size and margins to every item's page in one pdfCore call, then hands off to
 * PageAdjustTask to finish on the main thread. Mode 1 refreshes the owner's items, resizes their
 * pages, logs the elapsed time and, on success, updates the activity's page list; it always posts
 * PageAdjustTask mode 0 afterwards. Mode 0 reloads pages only when z() is true and C is false.
 */
package elrolia

import app.callback.ReaderUtils
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageSize
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors

class PageSetTask(val owner: ColorPickerFragment, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                //主线程
                if (owner.z() && !owner.C) {
                    owner.reloadPages()
                }
            }
            else -> {
                val start = System.currentTimeMillis()
                // updateItems runs first so that the page indices below come from the refreshed
                // items list.
                owner.updateItems()
                val datas = owner.items
                    .map { it.pageIndex }
                val (x, y, z) = owner.computeMargins(false)
                val result = if (owner.pageSize == PageSize.Custom) {
                    val controller = owner.j() as PDFPageManagerActivity?
                    controller?.pdfCore?.adjustPageBySize(
                        datas.toIntArray(),
                        -1f,
                        -1f, x, y, z, true
                    )
                } else {
                    val controller = owner.j() as PDFPageManagerActivity?
                    // page size is converted from millimetres to points
                    controller?.pdfCore?.adjustPageBySize(
                        datas.toIntArray(),
                        Math.round(72 * owner.pageSize.w / 25.4f).toFloat(),
                        Math.round(72 * owner.pageSize.h / 25.4f).toFloat(),
                        x, y, z, true
                    )
                }
                val end = System.currentTimeMillis()
                ReaderUtils.logMessage(ColorPickerFragment.TAG, "page set use time : ${end - start}")
                // result is null when the activity or pdfCore is missing, so in that case the page
                // list is not updated.
                if (result == true) {
                    val controller = owner.j() as PDFPageManagerActivity?
                    controller?.updatePageList(
                        datas,
                        owner.pageSize,
                        owner.pageOrientation
                    )
                }
                AppExecutors.get().main
                    .execute(PageAdjustTask(owner, 0))
            }
        }
    }

}
