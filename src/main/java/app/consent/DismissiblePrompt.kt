package app.consent

import android.content.Context
import app.consent.base.BaseCallbacks
import app.timer.AppFlags
import app.ui.DismissListener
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
                setOnDismissListener(DismissListener(this@DismissiblePrompt, 2))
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
