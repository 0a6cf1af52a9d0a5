package callbacks

import android.app.Activity
import app.callback.InAppUpdateManager
import app.util2.ReaderPromoDialog
import com.zaldadex.upgradelib.helper.UpgradeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import upgrade.data.UpdateInfo

/**
 * The answer of the settings' update check: an update found shows the update dialog (built as the
 * debug page builds it), which becomes the prompt's dialog; no update shows nothing.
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
            val dialog = ReaderPromoDialog(activity, null, info, ReaderPromoDialog.defaultType, null, null)
            dialog.setupCancelBehavior()
            dialog.setContentView(2131559127)
            dialog.setupContent()
            dialog.show()
            helper.prompt().dialog = dialog
        }
    }
}
