package hl

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

/**
 * The purchase row. The purchase state comes from billing alone, so a click shows it again as
 * billing reports it.
 */
class BuyUserSwitchListener(
    private val check: Ref.BooleanRef,
    private val activity: Activity,
    private val checkBox: CheckBox,
) : View.OnClickListener {

    override fun onClick(v: View) {
        check.element = BillingConfigImpl.isPremium()
        checkBox.isChecked = check.element
        showSaved(activity, "buy_user", check.element)
    }
}
