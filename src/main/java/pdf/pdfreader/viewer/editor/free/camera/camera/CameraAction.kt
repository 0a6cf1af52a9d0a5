package pdf.pdfreader.viewer.editor.free.camera.camera

import android.graphics.ImageFormat
import app.camera.CameraHelper
import camerasize.FrameSize
import java.io.IOException

/**
 * A camera job run on its own thread after the one before it ([previous]) has ended, so that
 * opening, starting and stopping never overlap. Kind 0 starts the preview (opening and setting up
 * the camera first where it is closed); kind 2 stops it and lets the camera go.
 */
class CameraAction(
    val kind: Int,
    val previous: Thread?,
    val controller: CameraPreviewController
) : () -> Unit {

    override fun invoke() {
        try {
            previous?.join()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            return
        }
        if (kind == 2) {
            controller.previewing = false
            controller.releaseCamera()
            return
        }
        if (!controller.active) return
        if (controller.camera == null) {
            controller.openCamera()
            val camera = controller.camera ?: return
            val view = controller.cameraView
            val target = if (view != null && view.width > 0 && view.height > 0) FrameSize(view.width, view.height) else CameraHelper.defaultSize
            controller.previewSize = CameraHelper.chooseBestSize(camera, target)
            controller.configureParameters()
        }
        startPreview(controller)
    }

    companion object {
        /**
         * Shows the preview on the camera view's surface and hands its frames to the controller.
         * Nothing happens while the surface is not ready; its arrival starts the preview again.
         */
        @JvmStatic
        fun startPreview(controller: CameraPreviewController) {
            val camera = controller.camera ?: return
            val size = controller.previewSize ?: return
            val holder = controller.cameraView?.surfaceView?.holder ?: return
            if (!holder.surface.isValid || controller.previewing) return
            try {
                camera.setPreviewDisplay(holder)
                val bufferSize = size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8
                camera.setPreviewCallbackWithBuffer(controller)
                camera.addCallbackBuffer(ByteArray(bufferSize))
                camera.addCallbackBuffer(ByteArray(bufferSize))
                camera.startPreview()
                controller.previewing = true
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }
}
