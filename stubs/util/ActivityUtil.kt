// Stand-in for an outside library's activity set-up, which the launcher activity calls. There is
// no such service here: it does nothing.
package util

import android.app.Activity

object ActivityUtil {
    @JvmStatic
    fun setup(activity: Activity) {}
}
