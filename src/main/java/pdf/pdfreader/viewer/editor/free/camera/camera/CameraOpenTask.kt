package pdf.pdfreader.viewer.editor.free.camera.camera

import android.content.SharedPreferences
import app.camera.CameraHelper
import camerasize.FrameSize
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView

/**
 * Opens the camera for a scan screen on the camera thread: picks the preview size that best fits
 * the [width] × [height] the preview is shown in, sets the camera up, tells [cameraView] the
 * preview's size and starts the preview where the surface is ready. [spWidth] and [spHeight] are
 * the size stored last time (0 where none), already shown; [sp] the preferences they were read from.
 */
class CameraOpenTask(
    val controller: CameraPreviewController,
    val width: Int,
    val height: Int,
    val cameraView: CameraView,
    val spWidth: Int,
    val spHeight: Int,
    val sp: SharedPreferences
) : () -> Unit {

    override fun invoke() {
        if (controller.camera == null) controller.openCamera()
        val camera = controller.camera ?: return
        val target = if (width > 0 && height > 0) FrameSize(width, height) else CameraHelper.defaultSize
        val size = CameraHelper.chooseBestSize(camera, target)
        controller.previewSize = size
        controller.configureParameters()
        if (size.width != spWidth || size.height != spHeight) {
            controller.activity.runOnUiThread { cameraView.setCameraPreviewSize(size) }
        }
        if (controller.active) CameraAction.startPreview(controller)
    }
}
