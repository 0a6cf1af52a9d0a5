// Stand-in for an outside library's launch hook, which the launcher activity hands itself to.
// There is no such service here: it keeps nothing and does nothing.
package activity

import android.app.Activity

object ActivityHelper {
    @JvmStatic
    fun init(activity: Activity) {}
}
