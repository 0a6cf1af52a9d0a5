package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import app.ads2.ManageStorageHelper
import app.ads2.PendingTask
import app.ordering.AppUtils
import functions.Callback

/**
 * The camera permission dialog's answer: true asks again (or opens the app's settings once the
 * permission is denied for good), false goes on to the preview. This is kind 0 of this package's
 * action callback by kind, copied to stand with its caller (BaseScanCameraActivity
 * .showPermissionDialog); that dispatcher stays out of the build (README, "Left out").
 */
class CameraPermissionCallback(@JvmField val target: Any?) : Callback {
    override fun invoke(arg: Any?): Any? {
                val activity = target as BaseScanCameraActivity
                if (arg as Boolean) {
                    if (activity.permissionPermanentlyDenied) {
                        activity.permissionRequestSource = 2
                        ManageStorageHelper.openAppSettings(activity)
                        val redirectTarget = activity.cameraActivityClass
                        if (redirectTarget != null) {
                            if (activity.pendingTask == null) {
                                activity.pendingTask = PendingTask(
                                    activity,
                                    redirectTarget,
                                    null,
                                    null
                                )
                            }
                            activity.pendingTask?.let { task ->
                                val ref = task.activity
                                if (AppUtils.isActivityAlive(ref)) {
                                    task.stopped = false
                                    val runnable = task.LaunchRunnable(ref)
                                    task.executor.execute(runnable)
                                }
                            }
                        }
                    } else {
                        activity.permissionRequestSource = 1
                        activity.requestMissingPermissions()
                    }
                } else {
                    activity.onPreviewReady()
                }
                return Unit
    }
}
