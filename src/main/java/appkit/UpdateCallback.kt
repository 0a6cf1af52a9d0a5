package appkit

import android.app.Activity
import app.callback.InAppUpdateManager
import kotlinx.coroutines.CoroutineScope
import upgrade.data.UpdateInfo

/** Takes the splash's update check result ([kind] 0): the update found, kept for the screen. */
class UpdateCallback(
    @JvmField val kind: Int,
    @JvmField val scope: CoroutineScope,
    @JvmField val activity: Activity,
) : InAppUpdateManager.UpdateResultCallback {
    override fun onResult(info: UpdateInfo?) {
        latest = info
    }

    companion object {
        /** The update that the last check found; null when there is none. */
        @JvmStatic
        var latest: UpdateInfo? = null
    }
}
