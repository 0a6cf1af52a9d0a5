package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import actions.ActivityAction
import android.content.Intent
import android.view.View
import app.analytics.EventLogger
import app.imageconfig.ImageItem
import dialog.DebugLogDialog
import tasks.MultiArgRunnable
import java.util.ArrayList
import kotlin.jvm.internal.Ref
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
                AppExecutors.getInstance().diskExecutor.execute {
                    val list = imageList
                    list.forEach { item ->
                        if (!activity.keepImages.value) {
                            if(item.cache.isReleasable()) {
                                item.cropBitmap = null
                            }
                            item.displayBitmap = null
                            item.refresh()
                        }
                    }
                    val delay = 500L
                    val wait = Ref.LongRef()
                    activity.loadingDialog?.let {
                        if (it.isShowing && activity.loadingStartTime > 0L) {
                            // The loading dialog stays up for at least 500 ms in total. If it was
                            // shown 200 ms ago, the wait is 300; if it was shown 700 ms ago, the wait
                            // is clamped to 0. With no dialog showing, the wait stays 0.
                            wait.element = delay - (System.currentTimeMillis() - activity.loadingStartTime)
                            if (wait.element < 0L) wait.element = 0L
                            // Clearing the shown time makes the wait apply only once per showing.
                            activity.loadingStartTime = 0L
                        }
                    }
                    // The list is handed on after the computed wait, which may be 0.
                    activity.binding.root.post(MultiArgRunnable(7, activity, wait, list))
                }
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
