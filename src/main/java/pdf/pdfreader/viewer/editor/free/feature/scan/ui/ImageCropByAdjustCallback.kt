package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import actions.ActivityAction
import android.content.Intent
import android.view.View
import app.analytics.EventLogger
import app.dispatch.SwitchRunnable
import app.imageconfig.ImageItem
import dialog.DebugLogDialog
import java.util.ArrayList
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.PageTurnViewModel
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import tracking.ScanTracker
import kotlin.collections.i_2

class ImageCropByAdjustCallback(
    val activity: ImageCropByAdjustActivity,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val imageList = value as ArrayList<ImageItem>?
                imageList?.size

                if (imageList == null) {
                    return Unit
                }
                if (imageList.isEmpty()) {
                    activity.finish()
                    return Unit
                }
                activity.handler.postDelayed(activity.delayedLoadTask, 500L)
                AppExecutors.getInstance().diskExecutor.execute(
                    SwitchRunnable(29, imageList, activity)
                )
                Unit
            }
            else -> {
                value as View
                ScanTracker.logCropDone(activity.entrySource)

                // Whether any custom crop differs from its original points or angle
                var changed = false
                for (item in activity.viewModel.pages) {
                    val current = item.currentCrop
                    if (!current.isUserManualCrop) {
                        continue
                    }
                    val original = item.originalCrop
                    if (!PageTurnViewModel.pointsEqual(current.points, original.points) ||
                        item.currentCrop.angle != original.angle
                    ) {
                        changed = true
                        break
                    }
                }

                if (changed) {
                    val viewModel = activity.viewModel
                    if (changed) {
                        for (item in viewModel.pages) {
                            val current = item.currentCrop
                            if (current.isUserManualCrop) {
                                val original = item.originalCrop
                                if (PageTurnViewModel.pointsEqual(current.points, original.points) &&
                                    item.currentCrop.angle == original.angle || item.cropConfirmed
                                ) {
                                    continue
                                }
                                val dialog = DebugLogDialog(activity)
                                activity.confirmDialog = dialog
                                dialog.onConfirm = ActivityAction(activity, 15)
                                dialog.show()
                                EventLogger.logEvent(
                                    activity,
                                    i_2.k("", ""),
                                    i_2.k("", ""),
                                    activity.entrySource,
                                    false
                                )
                                return Unit
                            }
                        }
                    }
                }

                val viewModel = activity.viewModel
                viewModel.applyPageTurn(activity.turnPageMode)
                activity.setResult(
                    -1,
                    Intent()
                        .putExtra(
                            i_2.k("", ""),
                            activity.binding.viewPager.currentItem
                        )
                        .putExtra(i_2.k("", ""), changed)
                )
                activity.finish()
                Unit
            }
        }
    }
}
