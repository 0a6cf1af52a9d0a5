package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.view.View
import app.analytics.EventLogger
import functions.Callback
import app.imageconfig.ImageItem
import app.thumbnail.ThumbnailGenerator
import app.thumbnail.ThumbnailSource
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.CameraMode
import state.AppStateHolder
import tracking.ScanTracker
import java.util.ArrayList
import kotlin.collections.i_2

class CameraClickHandler(
    val activity: CameraActivity,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        value as View
        return when (mode) {
            0 -> {
                activity.closeRequested = true
                activity.onBackPressed()
                Unit
            }
            else -> {
                if (activity.isProcessing && activity.getAutoCaptureHelper().isReady()) {
                    activity.getAutoCaptureHelper().runCapture()
                    return Unit
                }

                val pages = AppStateHolder._stateCapturedImages.value as ArrayList<ImageItem>?
                if (pages != null) {
                    activity.dialogShown = false

                    if (pages.isNotEmpty()) {
                        val eventKey = i_2.k("", "")
                        ScanTracker.logPageCount(pages.size, activity.getFromPage(), eventKey)

                        EventLogger.logEvent(
                            activity,
                            i_2.k("", ""),
                            i_2.k("", ""),
                            "${activity.getDefaultTitle()}_total",
                            false
                        )
                        EventLogger.logEvent(
                            activity,
                            i_2.k("", ""),
                            i_2.k("", ""),
                            "${activity.getDefaultTitle()}_${activity.getWorkflowTag()}",
                            false
                        )

                        if (activity.cameraMode == CameraMode.Ocr) {
                            ThumbnailGenerator(activity, ViewFinder(activity, 0)).generate(ThumbnailSource(pages))
                        } else {
                            if (activity.isProcessing) {
                                activity.processImageList(pages)

                                val pageCount = activity.scanPageCount
                                if (pageCount > 0) {
                                    val bucket = when (pageCount) {
                                        in 0..5 -> i_2.k("", "")
                                        in 6..10 -> i_2.k("", "")
                                        in 11..15 -> i_2.k("", "")
                                        else -> i_2.k("", "")
                                    }
                                    EventLogger.logEvent(
                                        activity,
                                        i_2.k("", ""),
                                        i_2.k("", ""),
                                        bucket,
                                        false
                                    )
                                }
                            } else {
                                val actionKey = i_2.k("", "")
                                pages.size
                                activity.showConfirmDialog(
                                    actionKey,
                                    // kind 8 of app.async's action callback by kind, copied as it stands there.
                                    object : Callback {
                                        val first: Any = activity
                                        val second: Any = pages
                                        override fun invoke(p1: Any?): Any? {
                                            val isSuccess = p1 as Boolean
                                            val activity = first as CameraActivity
                                            activity.handleCapturedImages(second as ArrayList<*>)
                                            return Unit
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
                Unit
            }
        }
    }
}
