/*
 * Adapts three nullable callback fields to BaseCallbacks: each override invokes its field, and
 * while a field is unset it returns false or does nothing.
 */
package app.consent

import app.consent.base.BaseCallbacks

import android.content.Context

import app.billing.layout.SwitchedInvoker
import app.callback.ActionCallback
import pdf.pdfreader.viewer.editor.free.ui.act.AdManager

class DialogCallbacks : BaseCallbacks() {
    override fun isAllowed(): Boolean {
        // A result that is not a Boolean also yields false.
        return predicate?.invoke() as? Boolean ?: false
    }

    override fun canShow(context: Context): Boolean {
        return enabledCheck?.invoke() ?: false
    }

    override fun invokeAction() {
        action?.invoke()
    }

    var predicate: ActionCallback? = null
    var enabledCheck: AdManager? = null
    var action: SwitchedInvoker? = null
}
