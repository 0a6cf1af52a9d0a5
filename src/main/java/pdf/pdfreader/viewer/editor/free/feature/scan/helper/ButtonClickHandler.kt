package pdf.pdfreader.viewer.editor.free.feature.scan.helper

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.view.ViewUtils
import kotlin.collections.i_2

class ButtonClickHandler(private val helper: PDFAutoCaptureHelper, private val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                if (helper.activity.isProcessing) return
                if (helper.isBlocked()) {
                    helper.onBlocked()
                    return
                }
                helper.buttonClicked = true
                helper.actions.firstAction.run()
                if (helper.followUpPending.get()) {
                    helper.actions.firstFollowUp.run()
                }
                helper.followUpPending.set(false)
                helper.detectHelper().lastBitmap = null
                helper.stateJob?.cancel(null)
                helper.stateJob = helper.activity.lifecycleScope.launch(block = helper.checkStateButton1)
                PDFAutoCaptureHelper.applyMode(helper, 1)
            }
            else -> {
                if (helper.activity.isProcessing) return
                if (helper.isBlocked()) {
                    helper.onBlocked()
                    return
                }
                helper.actions.secondAction.run()
                if (helper.followUpPending.get()) {
                    helper.actions.secondFollowUp.run()
                }
                helper.followUpPending.set(false)
                helper.detectHelper().lastBitmap = null
                val b = helper.binding.overlayLayout
                i_2.k("", "")
                ViewUtils.hide(b)
                helper.buttonClicked = true
                helper.stateJob?.cancel(null)
                helper.stateJob = helper.activity.lifecycleScope.launch(block = helper.checkStateButton2)
                if (!helper.previewStarted.get()) {
                    helper.previewStarted.set(true)
                    helper.previewRestarted.set(true)
                    helper.detectHelper().setStateAndNotify(0)
                    helper.startPreview()
                }
            }
        }
    }
}
