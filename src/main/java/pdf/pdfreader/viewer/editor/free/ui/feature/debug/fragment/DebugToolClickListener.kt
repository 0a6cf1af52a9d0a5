/*
 * Handles taps on debug tool buttons, picking one side effect by action. The side effects are
 * setting the application's global debug flag with a toast, clearing one delegated string setting,
 * or sharing the result of AttributionCallback.checkAndDecode. The last two actions post a preview
 * notification or show a billing promo dialog with an empty listener.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.view.View
import app.pdfreader.bridge.helpers.AttributionCallback
import app.dialog.BaseDialog
import kotlin.collections.i_2
import app.notify.PreviewNotifier
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.BillingPromoDialog
import app.ads2.FileShare as ShareHelper
import app.ads2.SettingsStore
import app.ads2.ToastHelper

class DebugToolClickListener(val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The static debug flag is set on the application class, so it stays on for the
                // rest of the process.
                ReaderPdfApplication.debugFlag = true
                ToastHelper.showShortToast(v.context, i_2.k("", ""))
            }

            1 -> {
                val settingsStore = SettingsStore
                // Writes "" through the delegate for delegatedProperties[3], so the index must
                // stay matched to the intended property.
                settingsStore.stringDelegate.setValue(SettingsStore, SettingsStore.delegatedProperties[3], "")
            }

            2 -> {
                val context = v.context
                // The decoded value is handed directly to the share helper.
                val checkAndDecode = AttributionCallback.checkAndDecode("", "", context, "", "")
                ShareHelper.share(context, checkAndDecode)
            }

            3 -> {
                val context2 = v.context
                PreviewNotifier.showNotification(context2, null)
            }

            else -> {
                val context3 = v.context
                val billingPromoDialog: BaseDialog = BillingPromoDialog(
                    context3,
                    AttributionCallback.checkAndDecode("", "", context3, "", ""),
                    i_2.k("", "")
                )
                // The callback is set before show so it is in place when the dialog is shown.
                billingPromoDialog.callback = EmptyListener()
                billingPromoDialog.show()
            }
        }
    }
}
