package pdf.pdfreader.viewer.editor.free.camera.camera

import android.hardware.Camera
import android.view.View
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView

/**
 * Runs 3 s after a tap to focus (kind 5, the only kind posted): a focus still running is
 * cancelled, the camera goes back to focusing by itself over the whole picture, and the focus
 * ring of the tapped view hides.
 */
class FocusResetTask(
    val kind: Int,
    val controller: CameraPreviewController,
    val focused: Ref.BooleanRef,
    val dispatcher: CameraView
) : Runnable {
    override fun run() {
        if (controller.focusResetTask === this) controller.focusResetTask = null
        dispatcher.openReaderSound.visibility = View.INVISIBLE
        val camera = controller.camera ?: return
        try {
            if (!focused.element) camera.cancelAutoFocus()
            val params = camera.parameters
            val modes = params.supportedFocusModes
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            }
            if (params.maxNumFocusAreas > 0) params.focusAreas = null
            if (params.maxNumMeteringAreas > 0) params.meteringAreas = null
            camera.parameters = params
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }
}
