package pdf.pdfreader.viewer.editor.free.feature.billing.dialog

/** How the coupon dialog ended: closed, claimed, or cancelled. */
interface CouponDialogListener {
    fun onDismissed()

    fun onClaimed()

    fun cancel()
}
