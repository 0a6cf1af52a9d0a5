package layout

import android.view.View
import camerasize.FrameSize
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.BaseScanCameraActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive

/**
 * Lays the camera preview out in the part of [target] above [anchor] (the screen's bottom
 * controls): the camera view shows its preview in that width and height. Kind 4 is the scan
 * camera's layout, the only kind posted. Nothing happens once the screen is gone or before the
 * views are measured.
 */
class PreviewLayoutTask(
    val kind: Int,
    val activity: BaseScanCameraActivity,
    val cameraView: CameraView,
    val target: View,
    val anchor: View
) : Runnable {
    override fun run() {
        if (!activity.isActiveAndAlive()) return
        val targetLocation = IntArray(2)
        val anchorLocation = IntArray(2)
        target.getLocationInWindow(targetLocation)
        anchor.getLocationInWindow(anchorLocation)
        val width = target.width
        val height = minOf(target.height, anchorLocation[1] - targetLocation[1])
        if (width > 0 && height > 0) {
            cameraView.setUserSeePreviewSize(FrameSize(width, height))
        }
    }
}
