package app.callback

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity

/** The result of a screen that a tools list started: when it changed files, the list is read again. */
class ResultCallbackHandler(val target: Any, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val activity = target as BaseOperatePDFActivity
        if (result.resultCode == Activity.RESULT_OK) {
            activity.loadEntities()
            activity.refreshList()
        }
    }
}
