package imaging

import android.os.SystemClock
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import results.ResultPostTask
import state.AppStateHolder

/**
 * Adds the pages a tool screen handed on (ToolsBaseActivity.processImageList) after the images
 * already chosen, numbered on from them, and posts the result to the screen.
 */
class ImageProcessTask(
    val activity: ToolsBaseActivity,
    val images: List<ImageItem>,
    val count: Int
) : Runnable {

    override fun run() {
        val list = ArrayList<ImageItem>()
        AppStateHolder.selectedImages.value?.let { list.addAll(it) }
        var index = list.size
        var time = SystemClock.elapsedRealtimeNanos()
        for (item in images) {
            list.add(AppStateHolder.buildItem(item, time, ++index))
            time--
        }
        activity.runOnUiThread(ResultPostTask(count, 0, activity, list, images))
    }
}
