package timeout

import app.callback3.IntCallback
import pdf.pdfreader.viewer.editor.free.camera.camera.CameraPreviewController

/**
 * Fires when a capture gave no picture within its time (kind 22, the only kind armed): the
 * controller forgets it, the preview runs again and the screen hears code 0, as for a capture
 * that failed.
 */
class CaptureTimeoutTask(
    val kind: Int,
    val controller: CameraPreviewController,
    val callback: IntCallback
) : Runnable {
    override fun run() {
        if (controller.captureTimeoutRunnable === this) {
            controller.captureTimeoutRunnable = null
        }
        try {
            controller.camera?.startPreview()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        callback.accept(0)
    }
}
