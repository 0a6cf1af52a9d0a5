/*
 * Provides three actions chosen by destination. Destination 0 builds and returns a
 * RewardVideoAdsDialog, 1 posts ReaderResetRunnable in mode 0 to the activity's handler, and any
 * other value shows a toast unless the activity is finishing.
 */
package pdf.pdfreader.viewer.editor.free.office

import app.ads2.ToastHelper
import functions.ActionCallback
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardVideoAdsDialog

class OfficeReaderSupplier(private val activity: OfficeReaderActivity, private val destination: Int) : ActionCallback<Any?> {

    override fun invoke(): Any? {
        when (destination) {
            0 -> {
                val tag = OfficeReaderActivity.LOG_TAG
                return RewardVideoAdsDialog(activity, 1)
            }

            1 -> {
                val tag = OfficeReaderActivity.LOG_TAG
                val taskName = ReaderResetRunnable(activity, 0)
                // The reset is posted rather than run here, so it runs later on the handler's
                // thread, after the dialog callback that triggered it has returned.
                activity.getHandler().post(taskName)
                return Unit
            }

            else -> {
                val tag = OfficeReaderActivity.LOG_TAG
                val string = activity.getString(2131952511)
                // No toast is shown while the activity is finishing; the branch still returns
                // Unit.
                if (!activity.isFinishing()) {
                    ToastHelper.showToast(
                        activity,
                        string,
                        true,
                        null,
                        activity.getStatusBarOffset()
                    )
                }
                return Unit
            }
        }
    }
}
