/*
 * Starts a purchase when the buy button is tapped. It needs a network and ignores taps while
 * dialog.purchaseJob is still active. It then launches on the dialog's lifecycle scope with the
 * dialog's BillingExceptionHandler and logs two analytics events.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.EventLogger
import kotlin.collections.i_2
import kotlinx.coroutines.launch
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.billing.PurchaseState
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

class PurchaseClickListener(private val dialog: VoicePackagePurchaseDialog) : View.OnClickListener {

  override fun onClick(v: View?) {
    // 检查网络状态
    if (!NetworkUtils.isNetworkAvailable(dialog.context)) {
      val message = dialog.context.getString(R.string.ConnectInternet)
      dialog.showMessage(message)
      return
    }
    if (dialog.purchaseJob?.isActive == true) {
      return
    }
    // The job is stored on the dialog right away, so the isActive check above drops repeat taps.
    // Uncaught billing failures reach the handler instead of the default one.
    dialog.purchaseJob = dialog.lifecycleScope.launch(dialog.exceptionHandler) {
      val list = BillingConfigImpl.updateCurProductState(PurchaseState.OneTimeProduct)
      dialog.onProductSelected?.invoke(list)
    }
    EventLogger.logEvent(
      dialog.context, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false
    )
    // The value of the second event depends on whether the discount banner is shown.
    EventLogger.logEvent(
      dialog.context, i_2.k("", ""), i_2.k("", ""),
      if (dialog.showDiscount == true) i_2.k("", "") else i_2.k("", ""), false
    )
  }
}
