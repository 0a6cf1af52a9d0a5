package app.consent.base

import android.content.Context

/**
 * One link of a chain of prompts that the home screen shows one at a time: canShow shows the
 * link's prompt when its turn comes and its conditions hold (true: shown), isAllowed tells whether
 * that prompt is still up, invokeAction takes it down, and a skippable link lets the chain go on.
 * enabled is the link's switch (null: not set yet).
 */
abstract class BaseCallbacks {
    var enabled: Boolean? = null

    abstract fun canShow(context: Context): Boolean

    abstract fun isAllowed(): Boolean

    abstract fun invokeAction()

    open fun isSkippable(): Boolean = false
}
