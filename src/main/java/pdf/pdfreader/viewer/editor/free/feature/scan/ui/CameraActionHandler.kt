/*
 * Carries out one of two camera-screen actions, chosen by the id passed at construction. Id 0
 * takes a list of recognized text strings; when the list is not empty it stores the list, opens
 * the OCR preview for the camera tools flow and clears the scan session. Any other id handles
 * leaving the camera screen: it cancels a running auto capture, returns to ID card setup when no
 * card has been captured yet, or pauses auto capture and asks the user to confirm.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import app.dialogs.AlertDialog2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRWorkFlow
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.CameraMode
import session.ScanSession
import app.thumbnail.OcrResultStore
import kotlin.jvm.internal.Ref

class CameraActionHandler(private val activity: CameraActivity, private val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                // The cast checks only that the argument is a List, not the element type. An empty
                // list leaves the store, the session and the screen unchanged.
                val ocrResult = p1 as List<String>
                if (ocrResult.isNotEmpty()) {
                    OcrResultStore.results = ocrResult
                    OCRPreviewActivity.start(activity, OCRWorkFlow.TOOLS_CAMERA)
                    ScanSession.clear()
                }
                return Unit
            }

            else -> {
                p1 as View
                // While a capture is running and the helper is active, this action only cancels
                // the capture, so no dialog appears and the screen stays open.
                if (activity.isProcessing && activity.getAutoCaptureHelper().isActive()) {
                    activity.getAutoCaptureHelper().cancel()
                } else {
                    if (activity.cameraMode == CameraMode.ID_CARD) {
                        // A null LiveData value counts as zero captured cards.
                        val infos = ScanSession.idInfoLiveData.value as ArrayList<*>?
                        val size = infos?.size ?: 0
                        // No ID card captured yet: go back to the ID card setup instead of asking to leave
                        if (size == 0) {
                            activity.isIdCardSetup = false
                            activity.setupIdCardView()
                            activity.idCardView?.reset()
                            return Unit
                        }
                    }
                    // The positive-button callback and the delayed reset below share this flag, so
                    // Yes must be pressed twice within 2000 ms. Presses at 0 ms and 1500 ms clear
                    // the session and finish the activity. Presses at 0 ms and 2500 ms only show
                    // the toast twice.
                    val mBackPress = Ref.BooleanRef()
                    // Auto capture stays paused while the dialog is open, and the dismiss listener
                    // below resumes it.
                    activity.pauseAutoCapture()
                    val dialog = AlertDialog2(
                        activity,
                        activity.getString(R.string.dialog_alert_title),
                        activity.getString(R.string.dialog_ask_save_alert_msg),
                        activity.getString(R.string.button_yes),
                    )
                    // The dialog is kept on the activity, shown through this field and set back to
                    // null when it is dismissed.
                    activity.secondaryDialog = dialog
                    dialog.onPositiveClick = {
                        if (mBackPress.element) {
                            ScanSession.clear()
                            activity.finish()
                        } else {
                            mBackPress.element = true
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.press_once_to_conclude_process),
                                Toast.LENGTH_SHORT
                            ).show()
                            // The reset runs on the main looper, so it never races the click
                            // callback, which runs on the same thread.
                            Handler(Looper.getMainLooper()).postDelayed({
                                mBackPress.element = false
                            }, 2000)
                        }
                    }
                    dialog.setOnDismissListener {
                        activity.secondaryDialog = null
                        activity.resumeAutoCapture()
                    }
                    activity.secondaryDialog?.show()
                }
                return Unit
            }
        }
    }
}
