/*
 * Unless an action already ran, it marks the coupon unclaimed, cancels any countdown timer and
 * dismisses the dialog.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.dialog

import android.view.View

internal class CloseClickListener(private val dialog: CouponTestEDialog) : (View) -> Unit {

    override fun invoke(v: View) {
        if (dialog.isActionHandled) return
        dialog.isActionHandled = true

        dialog.isClaimed = false
        dialog.countDownTimer?.cancel()

        dialog.dismiss()
    }
}
