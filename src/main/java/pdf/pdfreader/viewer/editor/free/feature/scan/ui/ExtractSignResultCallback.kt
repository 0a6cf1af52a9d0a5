package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.app.Activity

class ExtractSignResultCallback(private val activity: ExtractSignCameraActivity) : h.b<h.a_2> {
    override fun c(result: h.a_2) {
        if (result.a == Activity.RESULT_OK) {
            activity.finish()
        }
    }
}
