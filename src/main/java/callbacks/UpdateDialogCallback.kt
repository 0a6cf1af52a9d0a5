package callbacks

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.ads2.IntentUtils
import app.callback.InAppUpdateManager
import com.zaldadex.upgradelib.helper.UpgradeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import upgrade.data.UpdateInfo

/**
 * The answer of the settings' update check: an update found shows a prompt with its name, whose
 * update button opens the app's store page; it becomes the prompt's dialog. No update shows nothing.
 */
class UpdateDialogCallback(
    private val helper: UpgradeHelper,
    private val activity: Activity,
    private val scope: CoroutineScope,
) : InAppUpdateManager.UpdateResultCallback {
    override fun onResult(info: UpdateInfo?) {
        if (info == null) return
        scope.launch(Dispatchers.Main) {
            if (activity.isFinishing || activity.isDestroyed || helper.prompt().showing) return@launch
            val dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.new_version_available)
                .setMessage(info.name)
                .setPositiveButton(R.string.update) { _, _ -> IntentUtils.openPlayStore(activity) }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
            dialog.show()
            helper.prompt().dialog = dialog
        }
    }
}
