package results

import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import state.AppStateHolder

/**
 * The end of a tool screen's image work (ScanActionTask kind 2: chosen images, ImageProcessTask:
 * camera pages), run on the UI thread: the pending loading task goes, the loading dialog closes and
 * the new list becomes the chosen images.
 */
class ResultPostTask(
    val previousCount: Int,
    val kind: Int,
    val activity: ToolsBaseActivity,
    val list: ArrayList<ImageItem>,
    val inputItems: List<ImageItem>
) : Runnable {

    override fun run() {
        activity.handler.removeCallbacks(activity.delayedLoadTask)
        activity.loadingDialog?.let { if (it.isShowing) it.dismiss() }
        AppStateHolder.selectedItems.value = list
    }
}
