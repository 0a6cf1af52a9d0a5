/*
 * Handles the outcome of a subscription restore for the given activity. On success it shows a
 * success toast, waits one second and closes the activity. On failure it hands off to the
 * activity's restoreSubscribeFailure.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import restore.RestoreCallback

class BaseSubscriptionActivityRestoreSubscribeCallback(private val activity: BaseSubscriptionActivity) :
        RestoreCallback {

    override fun onSuccess() {
        // The check skips launching work once the scope is cancelled, which happens when the
        // activity is destroyed.
        if (activity.lifecycleScope.isActive) {
            activity.lifecycleScope.launch {
                activity.showToast(activity.getString(R.string.successful_restore_purchases), true)
                delay(1000)
                activity.finish()
            }
        }

    }

    override fun onFailure() {
        if (activity.lifecycleScope.isActive) {
            activity.lifecycleScope.launch {
                activity.restoreSubscribeFailure()
            }
        }

    }
}
