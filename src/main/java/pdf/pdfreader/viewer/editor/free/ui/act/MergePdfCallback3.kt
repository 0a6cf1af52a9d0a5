package pdf.pdfreader.viewer.editor.free.ui.act

import android.content.Intent
import app.ui.ShareInfoDialog
import androidx.activity.result.ActivityResultCallback
import permission.ConfigChecker
import kotlin.collections.i_2

class MergePdfCallback3(val activity: ReaderMergePdfActivity) : ShareInfoDialog.OnActionListener,
    ActivityResultCallback<Map<String, Boolean>> {

    override fun onAction() {
        activity.startActivity(Intent(activity, ReaderHomeActivity::class.java))
    }

    override fun onActivityResult(result: Map<String, Boolean>) {
        val resultState = result
        var allResultsTrue = true
        activity.mainHandler.removeCallbacks(activity.permissionTipRunnable)

        for (entry in resultState.entries) {
            if (!(entry.value as Boolean)) {
                allResultsTrue = false
            }
        }

        if (!allResultsTrue) {
            val anyCheckPassed =
                (ConfigChecker.shouldShowRationale(i_2.k(
                    "",
                    ""
                ), activity) || ConfigChecker.shouldShowRationale(
                    i_2.k(
                        "",
                        ""
                    ), activity)
                )
            if (anyCheckPassed) {
                activity.onPermissionsDenied(false)
            } else {
                activity.onPermissionsDenied(true);
            }
        }
    }
}
