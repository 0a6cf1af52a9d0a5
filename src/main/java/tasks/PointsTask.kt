package tasks

import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive

/**
 * Kind 26, run on the main thread when the auto capture keeps a steady page
 * (PDFAutoCaptureHelper.saveCapture): the corners found become the ones the shot takes and the
 * camera takes the picture. Nothing happens while the helper is paused, the screen is gone, a
 * capture is busy or the shot button shows its progress. The trigger time is kept first, so
 * detection rests for a while after the shot. Another version of this job stands as kind 26 of
 * app.dispatch.DispatchRunnable.
 */
class PointsTask(val kind: Int, val helper: PDFAutoCaptureHelper, val points: List<Float>) : Runnable {
    override fun run() {
        if (helper.isPaused || helper.paused.get()) return
        val activity = helper.activity
        if (!activity.isAlive()) return
        if (activity.isCaptureBusy()) return
        if (helper.binding.shotButton.drawProgress) return
        helper.getAnalyzer().lastCaptureTime = System.currentTimeMillis()
        helper.pendingPoints = points
        activity.capture()
    }
}
