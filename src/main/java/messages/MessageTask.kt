package messages

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper
import pdf.pdfreader.viewer.editor.free.feature.translate.LanguageHelper
import pdf.pdfreader.viewer.editor.free.feature.translate.animateTap
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import views.hide
import views.show

/**
 * Kind 4, run on the main thread when the auto capture's detection state changes
 * (PDFAutoCaptureHelper.onStateChanged): state 0 sets the shot button back and hides both tips,
 * state 1 shows the first tip with the turning shot button, state 2 the second tip, state 3 hides
 * both; other values do nothing. States 1 and 2 show only while auto capture is on, no capture is
 * busy, nothing is paused and the guide does not cover the preview. Another version of this job
 * stands as the default branch of app.ui.DeferredTask.
 */
class MessageTask(val helper: PDFAutoCaptureHelper, val state: Int, val kind: Int) : Runnable {
    override fun run() {
        val activity = helper.activity
        if (activity.isFinishingOrDestroyed()) return
        val binding = helper.binding
        val covered = (helper.guideBinding?.guideLayout as ConstraintLayout?)?.visibility == View.VISIBLE
        val primary = binding.tipsPrimary
        val secondary = binding.tipsSecondary
        val shotButton = binding.shotButton
        val ready = helper.autoCaptureEnabled.get() && !activity.isCaptureBusy() &&
            !covered && !helper.isPaused && !helper.paused.get()
        when (state) {
            0 -> {
                shotButton.setImageResource(2131232728)
                shotButton.resetProgress()
                LanguageHelper.clearRotation(shotButton)
                primary.hide()
                secondary.hide()
            }
            1 -> if (ready && !shotButton.drawProgress) {
                shotButton.setImageResource(2131232165)
                shotButton.animateTap()
                primary.show()
                secondary.hide()
            }
            2 -> if (ready) {
                primary.hide()
                secondary.show()
            }
            3 -> {
                primary.hide()
                secondary.hide()
            }
        }
    }
}
