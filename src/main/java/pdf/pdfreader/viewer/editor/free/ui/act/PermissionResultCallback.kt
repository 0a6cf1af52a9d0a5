/*
 * Handles the result of a multiple permission request for the merge chooser. It cancels the
 * pending action, and if any permission was refused it shows the merge dialog, passing true only
 * when both config checks are off.
 */
package pdf.pdfreader.viewer.editor.free.ui.act

import kotlin.collections.i_2
import permission.ConfigChecker
import androidx.activity.result.ActivityResultCallback

class PermissionResultCallback(private val activity: ReaderMergeChooserActivity) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        activity.mainHandler.removeCallbacks(activity.pendingAction)
        // An empty result map counts as nothing refused, so no dialog appears.
        val anyDenied = result.entries.any {
            !it.value
        }
        if (anyDenied) {
            if (!ConfigChecker.isEnabled(
                    i_2.k("",
                        ""
                    ), activity)
                && !ConfigChecker.isEnabled(i_2.k("",
                    ""), activity)) {
                activity.showMergeDialog(true)
            } else {
                activity.showMergeDialog(false)
            }
        }
    }
}
