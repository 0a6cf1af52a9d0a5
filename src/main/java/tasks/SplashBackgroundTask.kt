package tasks

import android.app.Activity

/**
 * The work that the splash hands to the background thread at start ([kind] 23). Nothing in the
 * program shows what it did, so it does nothing.
 */
class SplashBackgroundTask(
    @JvmField val activity: Activity,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {}
}
