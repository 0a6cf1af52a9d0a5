/*
 * Implements BaseCallbacks so that nothing is ever allowed or shown and the action does nothing.
 */
package app.consent

import app.consent.base.BaseCallbacks

import android.content.Context

class NoOpCallbacks : BaseCallbacks() {
    override fun isAllowed(): Boolean {
        return false
    }

    override fun canShow(context: Context): Boolean {
        return false
    }

    override fun invokeAction() {
    }
}
