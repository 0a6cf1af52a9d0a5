/*
 * Runs one of three steps on the ID card and camera screens, chosen by mode. Mode 0 starts a
 * conversion. Mode 1 finishes one, then posts a new mode 0 task, or marks pendingResult when the
 * screen is in the background. Any other mode logs a permission event.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import ads.banner.AdManager
import analytics.AppOpenTracker
import analytics.EventFrequencyTracker
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import state.AppStateHolder
import tracking.EventOnceLogger
import tracking.events.ScanEvents

class ScanConvertTask(val activity: ToolsBaseActivity, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val scanActivity = activity as IDCardScanConvertActivity

                // Any queued 50150 message and any open bottom sheet are cleared before converting
                // starts.
                if (scanActivity.mainHandler.hasMessages(50150)) {
                    scanActivity.mainHandler.removeMessages(50150)
                }

                if (scanActivity.bottomSheetDialog != null && scanActivity.bottomSheetDialog!!.isShowing) {
                    if (scanActivity.bottomSheetDialog != null) {
                        scanActivity.bottomSheetDialog!!.cancel()
                    }
                }

                scanActivity.isConverting = true
                // convertItems gets its own copy of the shared items. The same items are then
                // passed to the operate task, and the holder is cleared after that.
                scanActivity.convertItems = ArrayList(AppStateHolder.getItems())

                scanActivity.getOperateTask().start(
                    scanActivity.getString(R.string.skeleton_label),
                    scanActivity.getDialogTitle(),
                    AppStateHolder.getItems()
                )
                AppStateHolder.clearItems()
                AdManager.loadBanner(scanActivity)
            }

            1 -> {
                // Returns early once the activity is finishing or destroyed, so nothing is
                // finished or posted on a dead screen.
                if (isFinishingOrDestroyed(activity as IDCardScanConvertActivity)) return

                EventOnceLogger.logOnce(activity, ScanEvents.id_card_adjusted_resend)
                activity.getOperateTask().finish(
                    activity, activity.getDialogTitle(), activity.startTime
                )

                EventFrequencyTracker.reportWeekly(i_2.k("", ""))
                AppOpenTracker.logEvent(i_2.k("", ""))
                // startTime is reset to 0 only after it has been passed to finish.
                activity.startTime = 0
                if (activity.isInBackground) {
                    activity.pendingResult = true
                } else {
                    activity.mainHandler.post(
                        ScanConvertTask(
                            activity,
                            0
                        )
                    )
                }
            }

            else -> {
                if (isActiveAndAlive(activity as BaseScanCameraActivity)) {
                    activity.logPermissionEvent(1)
                }
            }
        }
    }
}
