package task

import pdf.pdfreader.viewer.editor.free.feature.scan.ui.BaseScanCameraActivity

/**
 * Starts the camera preview again once the permissions were granted and the preview laid out
 * anew (kind 27, the only kind posted).
 */
class DelayedCameraTask(val activity: BaseScanCameraActivity, val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.getCameraController().startPreview()
    }
}
