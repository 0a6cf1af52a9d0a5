package app.consent

import android.content.Context
import app.consent.base.BaseCallbacks
import app.ui.ShareInfoDialog

class DialogLink : BaseCallbacks() {
    @JvmField
    var dialog: ShareInfoDialog? = null

    override fun invokeAction() {}

    override fun canShow(context: Context): Boolean {
        if (enabled == true) {
            val current = dialog
            if (current == null || !current.isShowing) {
                val created = ShareInfoDialog(context)
                dialog = created
                created.setOnCancelListener {
                    // Both fields are reset so the holder no longer refers to the cancelled dialog
                    // (copied from kind 0 of this package's cancel dispatcher; its `active` is this link's switch, enabled).
                    dialog = null
                    enabled = false
                }
                dialog?.show()
                return true
            }
        }
        return false
    }

    override fun isAllowed(): Boolean = dialog?.isShowing ?: false
}
