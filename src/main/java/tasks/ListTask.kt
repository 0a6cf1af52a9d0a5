package tasks

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive

/**
 * Kind 27, run on the main thread for each detection result of the auto capture
 * (PDFAutoCaptureHelper.onDetectResult): the page outline moves from the corners drawn now to the
 * ones just found in 240 ms (it jumps when nothing is drawn yet); in manual mode (2) detection is
 * switched off instead. Nothing is drawn once the screen is gone or while the guide covers the
 * preview. Another version of this job stands as kind 28 of app.dispatch.SwitchRunnable.
 */
class ListTask(val kind: Int, val helper: PDFAutoCaptureHelper, val points: List<Float>) : Runnable {
    override fun run() {
        if (!helper.activity.isAlive()) return
        if ((helper.guideBinding?.guideLayout as ConstraintLayout?)?.visibility == View.VISIBLE) return
        val drawView = helper.binding.cameraView.cameraPreviewDrawView
        if (helper.mode == 2) {
            drawView.setAutoDetectAllow(false)
            return
        }
        drawView.setAutoDetectAllow(true)
        val current = drawView.startCorners
        val targets = drawView.targetCorners
        // The shown points are carried forward by the running animation's progress first, so the
        // new animation starts where the outline is drawn now.
        for (i in points.indices) {
            if (i < current.size) current[i] = (targets[i] - current[i]) * drawView.progress + current[i]
        }
        for (i in points.indices) {
            if (i < targets.size) targets[i] = points[i]
        }
        drawView.animator?.cancel()
        if (current.any { it != 0f }) {
            val animator = ValueAnimator.ofFloat(0f, 1f)
            drawView.animator = animator
            animator.addUpdateListener {
                drawView.progress = it.animatedValue as Float
                drawView.applyProgress()
            }
            animator.duration = 240L
            animator.start()
        } else {
            drawView.progress = 1f
            drawView.applyProgress()
        }
    }
}
