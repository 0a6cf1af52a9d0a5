package app.consent

// Stand-in: the link of the home prompt chain that waits on a Firebase query (an outside service,
// not rebuilt). It never shows a prompt, so the chain goes on.

import android.content.Context
import app.consent.base.BaseCallbacks

class FirebaseQueryCallback : BaseCallbacks() {
    override fun canShow(context: Context): Boolean = false

    override fun isAllowed(): Boolean = false

    override fun invokeAction() {}

    override fun isSkippable(): Boolean = true
}
