package pdf.pdfreader.viewer.editor.free.ui.act

import android.content.Intent
import app.ui.ShareInfoDialog
import app.config.ConfigChecker
import app.result.ResultCallback
import kotlin.collections.i_2

class MergePdfCallback3(val activity: ReaderMergePdfActivity) : ShareInfoDialog.OnActionListener,
    ResultCallback {

    override fun onAction() {
        activity.startActivity(Intent(activity, ReaderHomeActivity::class.java))
    }

    override fun onResult(result: Any?) {
        val resultState = result as Map<*, *>
        var allResultsTrue = true
        activity.handler.removeCallbacks(activity.pendingTask)

        for (entry in resultState.entries) {
            if (!(entry.value as Boolean)) {
                allResultsTrue = false
            }
        }

        if (!allResultsTrue) {
            val anyCheckPassed =
                (ConfigChecker.check(i_2.k(
                    "",
                    ""
                ), activity) || ConfigChecker.check(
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
