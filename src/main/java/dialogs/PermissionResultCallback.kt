package dialogs

import androidx.activity.result.ActivityResultCallback
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity

/**
 * The answer to a screen's storage permission request ([kind] 15: the PDF to image screens). The
 * permission tip waiting to show is dropped; granted, the conversion that waited for it starts;
 * refused, it starts when the screen comes back with the permission (from the system settings).
 */
class PermissionResultCallback(private val target: Any, private val kind: Int) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val activity = target as Pdf2ImageBaseActivity
        activity.guideViewStub.removeCallbacks(activity.pendingRunnable)
        if (result.isNotEmpty() && result.values.all { it }) {
            val images = activity.pendingImages
            if (activity.pendingCount == 1 && images != null) {
                activity.pendingCount = 0
                activity.startConversion(images)
            }
        } else {
            activity.needsRetry = true
        }
    }
}
