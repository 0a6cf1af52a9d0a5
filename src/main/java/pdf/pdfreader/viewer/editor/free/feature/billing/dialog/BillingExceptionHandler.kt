/*
 * Turns failures from the purchase dialog's coroutines into user feedback. PurchaseClickListener
 * launches its purchase coroutine with this handler. Every failure's stack trace is printed first.
 * On a BillingException the stored order id and order state are wiped, and the error code then
 * picks a toast, the error dialog or a dismissal. Nothing else happens if the dialog is no longer
 * showing or the failure is not a BillingException.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.dialog

import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.billing.exception.BillingException
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

class BillingExceptionHandler(private val dialog: VoicePackagePurchaseDialog) :
  AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    exception.printStackTrace()
    // Checked before any UI call, so a failure that arrives after the dialog closed only gets
    // logged.
    if (!dialog.isShowing) {
      return
    }
    if (exception is BillingException) {
      // 清空订单和状态
      BillingConfigImpl.updateOrderId("")
      BillingConfigImpl.updateOrderState("")

      // Codes 2004 to 2006 show the connection message, 2003 also dismisses the dialog, and
      // unknown codes fall back to the generic purchase error toast.
      when (exception.errorCode) {
        2002 -> {
          // 显示toast
          val message = dialog.context.getString(R.string.purchase_error)
          dialog.showMessage(message)
        }
        2003 -> {
          dialog.lifecycleScope.launch {
          }
          val message = dialog.context.getString(R.string.purchase_error)
          dialog.showMessage(message)
          dialog.dismiss()
        }

        2004,
        2005,
        2006 -> {
          val message = dialog.context.getString(R.string.ConnectInternet)
          dialog.showMessage(message)
        }
        2007,
        2008 -> {
          // 2007 also sets premium to false before opening the error dialog; for 2008 the choice
          // depends on NetworkUtils.isNetworkAvailable.
          if (exception.errorCode == 2007) {
            BillingConfigImpl.setPremium(false)
            dialog.showErrorDialog()
          } else {
            if (NetworkUtils.isNetworkAvailable(dialog.context)) {
              val message = dialog.context.getString(R.string.ConnectInternet)
              dialog.showMessage(message)
            } else {
              dialog.showErrorDialog()
            }
          }
        }

        2009 -> {
          val content = dialog.context.getString(R.string.purchase_error)
          dialog.showMessage(content)
        }

        else -> {
          val message = dialog.context.getString(R.string.purchase_error)
          dialog.showMessage(message)
        }
      }
    }
  }
}
