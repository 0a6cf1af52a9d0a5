package app.consent

import android.content.Context
import app.consent.base.BaseCallbacks
import app.timer.AppFlags
import app.ui.PopupDialog

class DismissiblePrompt : BaseCallbacks() {

    @JvmField
    var dialog: PopupDialog? = null

    override fun invokeAction() {
        dialog?.dismiss()
    }

    override fun isAllowed(): Boolean {
        return dialog?.isShowing() ?: false
    }

    override fun canShow(context: Context): Boolean {
        val shouldShow = enabled == true || alreadyShown
        if (shouldShow && !AppFlags.isPopupBlocked) {
            val dialog = PopupDialog(context).apply {
                setOnDismissListener {
                    // Kind 2 of app.ui's merged dismiss listener, copied: the link's switch goes
                    // off and the static flag is reset; the dialog reference is dropped.
                    this@DismissiblePrompt.enabled = false
                    alreadyShown = false
                    this@DismissiblePrompt.dialog = null
                }
                show()
            }
            this.dialog = dialog
            return true
        }

        return false
    }


    companion object{
        @JvmField
        var alreadyShown = false
    }
}
