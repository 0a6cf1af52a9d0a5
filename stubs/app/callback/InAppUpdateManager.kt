package app.callback

import android.app.Activity
import android.content.Context
import upgrade.data.UpdateInfo

/**
 * Stand-in for the program's wrapper of Google Play's in-app update service, which can't be had
 * here: there is no store to ask, so every check reports that no update is available and no
 * update flow starts.
 */
class InAppUpdateManager {
    /** Told the result of an update check; null when no update is available. */
    interface UpdateResultCallback {
        fun onResult(info: UpdateInfo?)
    }

    /** What the store says of the available update (never an update here). */
    class AppUpdateInfo {
        fun isUpdateTypeAllowed(type: Int): Boolean = false
    }

    @JvmField var updateInfo: UpdateInfo? = null
    @JvmField var appUpdateInfo: AppUpdateInfo? = null
    @JvmField var isChecking = false
    @JvmField var immediateRequested = false
    @JvmField var immediateStarted = false
    @JvmField var flexibleStarted = false

    /** Asks the store for an update: none is available. */
    fun checkForUpdate(context: Context, callback: UpdateResultCallback?) {
        isChecking = false
        updateInfo = null
        callback?.onResult(null)
    }

    fun checkForUpdateWithCallback(activity: Activity, callback: UpdateResultCallback?) = checkForUpdate(activity, callback)

    /** Starts the store's update flow: 0, nothing was started (no update). */
    fun startUpdate(immediate: Boolean): Int = 0

    companion object {
        @JvmStatic
        fun checkAndRequest(activity: Activity, manager: InAppUpdateManager?) {
            manager?.startUpdate(manager.immediateRequested)
        }

        @JvmStatic
        fun initializeSdk() {}

        @JvmStatic
        fun log() {}
    }
}
