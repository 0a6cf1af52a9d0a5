package tasks

import java.util.ArrayList
import kotlin.jvm.internal.Ref
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropByAdjustActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive

/**
 * Kind 7, posted by ImageCropByAdjustCallback once the pages to crop are prepared: the loading
 * dialog is no longer due, and after [wait] (the rest of the dialog's minimum time) the pages
 * reach the screen: the dialog goes, the pages fill the view model and the pager, which opens at
 * the page the screen was started on. Another version of this job stands as kind 7 of
 * app.callbacks2.DispatchRunnable (which posts a task of another dispatcher for the second half).
 */
class MultiArgRunnable(
    val kind: Int,
    val activity: ImageCropByAdjustActivity,
    val wait: Ref.LongRef,
    val list: ArrayList<*>
) : Runnable {
    override fun run() {
        activity.handler.removeCallbacks(activity.delayedLoadTask)
        activity.handler.postDelayed({ showPages() }, wait.element)
    }

    private fun showPages() {
        if (!activity.isAlive()) return
        activity.loadingDialog?.let { if (it.isShowing) it.dismiss() }
        val viewModel = activity.viewModel
        viewModel.pages.clear()
        for (item in list) {
            if (item is ImageItem) viewModel.pages.add(item)
        }
        viewModel.pagesLive.value = ArrayList(viewModel.pages)
        activity.pageAdapter.submitImages(ArrayList(viewModel.pages), false)
        val start = activity.startPosition
        if (start in 0 until viewModel.pages.size) {
            viewModel.turnMode = start
            activity.goToPage(start, false)
        }
        activity.updatePageCounter()
    }
}
