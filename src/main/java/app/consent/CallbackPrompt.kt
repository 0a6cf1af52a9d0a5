package app.consent

import android.content.Context
import app.consent.base.BaseCallbacks

class CallbackPrompt: BaseCallbacks() {
    var callback: (() -> Unit)? = null
    var shown = false

    override fun invokeAction() {
    }

    override fun isAllowed(): Boolean {
        return shown
    }

    override fun isSkippable(): Boolean {
        return true
    }

    override fun canShow(context: Context): Boolean {
        if (enabled == true) {
            callback?.invoke()
            return true
        }
        return false
    }
}
