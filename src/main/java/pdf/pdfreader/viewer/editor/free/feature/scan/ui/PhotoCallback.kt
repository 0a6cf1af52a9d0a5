package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import app.analytics.EventLogger
import app.pdfreader.bridge.helpers.AttributionCallback
import app.pdfreader.bridge.helpers.TaggedCallback
import app.dialog.Cancelable
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import tasks.BackgroundTask

internal class PhotoCallback(
    private val flag: Ref.BooleanRef,
    private val activity: CameraActivity
) : Cancelable {

    override fun prepare() {
        flag.element = true
        EventLogger.logEvent(
            activity,
            i_2.k("", ""),
            i_2.k("", ""),
            AttributionCallback.concatStrings(activity.getDefaultTitle(), "_total"),
            false
        )
        EventLogger.logEvent(
            activity,
            i_2.k("", ""),
            i_2.k("", ""),
            TaggedCallback.concatThree(
                activity.getDefaultTitle(),
                "_",
                activity.getWorkflowTag()
            ),
            false
        )
        if (activity.launchSource != i_2.k("", "")) {
            AppExecutors.getInstance().diskIO.execute(BackgroundTask(3))
        }
        if (activity.launchSource == i_2.k("", "")) {
            activity.requestCameraPermission()
        } else {
            activity.finish()
        }
        activity.updateAutoCaptureState()
    }

    override fun cancel() {
        activity.updateAutoCaptureState()
    }
}
