package provider

import androidx.lifecycle.lifecycleScope
import pdf.pdfreader.viewer.editor.free.camera.camera.CameraPreviewController
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.BaseScanCameraActivity

/** Builds a scan camera screen's camera controller lazily (kind 17, the only kind asked for). */
class ControllerProvider(val owner: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val activity = owner as BaseScanCameraActivity
        return CameraPreviewController(activity, activity.lifecycleScope, activity)
    }
}
