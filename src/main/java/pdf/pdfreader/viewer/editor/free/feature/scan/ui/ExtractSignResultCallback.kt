/*
 * Finishes the extract-sign camera activity when a launched activity returns RESULT_OK. Any other
 * result code leaves it open.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ExtractSignResultCallback(private val activity: ExtractSignCameraActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.finish()
        }
    }
}
