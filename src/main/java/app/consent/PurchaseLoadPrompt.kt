package app.consent

// Stand-in: the purchase prompt of the home prompt chain reaches the billing service, which is not
// rebuilt. It holds what the chain hands it and never shows a prompt, so the chain goes on.

import android.content.Context
import app.billing.layout.SwitchedInvoker
import app.callback.ActionCallback
import app.consent.base.BaseCallbacks
import pdf.pdfreader.viewer.editor.free.ui.act.ActivityHelper

class PurchaseLoadPrompt : BaseCallbacks() {
    var loader: ActivityHelper? = null
    var invoker: SwitchedInvoker? = null
    var provider: ActionCallback? = null

    override fun canShow(context: Context): Boolean = false

    override fun isAllowed(): Boolean = false

    override fun invokeAction() {}

    override fun isSkippable(): Boolean = true
}
