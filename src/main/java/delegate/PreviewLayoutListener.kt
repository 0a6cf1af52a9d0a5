package delegate

import android.view.View
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.BaseScanCameraActivity

/**
 * Lays the camera preview out again whenever the anchor (a bar over the preview) moves or resizes.
 * Kind 1 is the scan camera's, the only kind made.
 */
class PreviewLayoutListener(
    val activity: BaseScanCameraActivity,
    val cameraView: CameraView,
    val target: View,
    val kind: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            target.post { activity.layoutCameraPreview(cameraView, target, v) }
        }
    }
}
