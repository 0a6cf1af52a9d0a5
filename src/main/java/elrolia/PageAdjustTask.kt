/*
 * Applies the chosen page size and margins to the owner's selected page and then refreshes the UI,
 * with mode choosing the step. Mode 1 resizes the page, then posts PageSetTask mode 0 to the main
 * executor and ActivityRunnable 15 to the background executor. Mode 0 runs only while the
 * PDFPageManagerActivity is active, reports the adjustment through
 * ColorPickerFragment.onPageAdjusted and restores the options view and the loading indicator.
 */
package elrolia

import android.view.View
import app.binding.SettingsBinding
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageSize
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import tasks.ActivityRunnable

class PageAdjustTask(val owner: ColorPickerFragment, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                //主线程
                val controller = owner.j() as PDFPageManagerActivity?
                if (controller != null && controller.isActiveAndAlive) {
                    ColorPickerFragment.onPageAdjusted(owner.n(), owner)
                    val binding = owner.binding!! as SettingsBinding
                    // Re-enabling optionsView lets PageSizeListener accept the next size choice
                    // again.
                    binding.optionsView.isEnabled = true
                    (owner.binding!! as SettingsBinding).loadingView.visibility = View.GONE
                }
            }
            else -> {
                val controller = owner.j() as PDFPageManagerActivity?
                val core = controller?.pdfCore ?: return
                val item = owner.selectedItem
                // With no selected item nothing is resized, but ActivityRunnable is still posted
                // below.
                if (item != null) {
                    // A custom size is customSize divided by density, e.g. x 1190 at density 2
                    // gives 595; a null customSize gives 0 by 0.
                    val size: Pair<Float, Float> = if (owner.pageSize == PageSize.Custom) {
                        val p = owner.customSize
                        Pair((p?.x ?: 0f) / owner.density, (p?.y ?: 0f) / owner.density)
                    } else {
                        // millimetres to points, as the page-set path converts them
                        Pair(Math.round(72 * owner.pageSize.w / 25.4f).toFloat(), Math.round(72 * owner.pageSize.h / 25.4f).toFloat())
                    }
                    val (x, y, z) = owner.computeMargins(true)

                    core.adjustPageBySize(
                        intArrayOf(item.pageIndex),
                        size.first,
                        size.second, x, y, z, false
                    )
                    AppExecutors.get().main
                        .execute(PageSetTask(owner, 0))
                }
                AppExecutors.get().background
                    .execute(ActivityRunnable(owner, 15))
            }
        }
    }
}
