package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.view.View
import app.imageconfig.ImageItem
import java.util.ArrayList
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import app.imageconfig.ImageItem as ImageConfigItem
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive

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
                AppExecutors.getInstance().diskExecutor.execute {
                    list as ArrayList<ImageConfigItem>
                    for (item in list) {
                        // The cropped path is dropped only for items whose crop state is the default.
                        // Every item releases its preview bitmap and cache.
                        if (!item.hasAnyCropApplied()) {
                            item.croppedPath = null
                        }
                        item.previewBitmap = null
                        item.clearCache()
                    }
                    val min = Ref.LongRef()
                    val activity = activity as ImageCropActivity
                    val indicator = activity.loadingDialog
                    if (indicator != null && indicator.isShowing) {
                        if (activity.loadingStartTime > 0L) {
                            // The loading dialog stays up at least 500 ms in total. For example, if it
                            // started 200 ms ago the wait is 300 ms, and after 500 ms or more the wait
                            // is 0.
                            min.element = 500L - (System.currentTimeMillis() - activity.loadingStartTime)
                            if (min.element < 0L) {
                                min.element = 0L
                            }
                            // The start time is cleared so a later pass does not wait again. If the
                            // dialog is not showing, the wait stays 0.
                            activity.loadingStartTime = 0L
                        }
                    }
                    // The pages reach the screen once the dialog has been up for its minimum time.
                    activity.handler.postDelayed({
                        val imageCropActivity = activity
                        if (imageCropActivity.isActiveAndAlive()) {
                            imageCropActivity.hideLoading()

                            val pendingImagesViewModel = imageCropActivity.cropViewModel

                            val items = list as ArrayList<ImageConfigItem>

                            val images = pendingImagesViewModel.images
                            images.clear()
                            images.addAll(items)
                            pendingImagesViewModel.imagesLive.value = images
                        }
                    }, min.element)
                }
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
