package app.consent

// Stand-in: the consent notice of the home prompt chain (the consent service is outside code, not
// rebuilt). It never shows a notice, so the chain goes on.

import android.content.Context
import app.consent.base.BaseCallbacks

class NoticePrompt : BaseCallbacks() {
    override fun canShow(context: Context): Boolean = false

    override fun isAllowed(): Boolean = false

    override fun invokeAction() {}

    override fun isSkippable(): Boolean = true
}
