package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.view.View
import app.dispatch.DispatchRunnable
import app.imageconfig.ImageItem
import java.util.ArrayList
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors

class ImageCropCallback(
    val activity: ImageCropActivity,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val list = value as ArrayList<ImageItem>?
                if (list == null) {
                    return Unit
                }
                if (list.isEmpty()) {
                    activity.finish()
                    return Unit
                }
                activity.handler.postDelayed(activity.delayedLoadTask, 500L)
                AppExecutors.getInstance().diskExecutor.execute(DispatchRunnable(27, list, activity))
                Unit
            }
            else -> {
                value as View
                // Drop the pending crop of every image before leaving
                for (item in activity.cropViewModel.images) {
                    item.cropResult = null
                    item.resetCrop()
                }
                activity.finish()
                Unit
            }
        }
    }
}
