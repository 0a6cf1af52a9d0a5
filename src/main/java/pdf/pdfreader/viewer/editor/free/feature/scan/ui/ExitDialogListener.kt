package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import callback.ConfirmListener
import kotlin.jvm.internal.Ref

/**
 * The answer to the scan camera's exit question: discard marks it [handled] and leaves the camera
 * (finish drops the pages taken); cancel closes the dialog, and the camera goes on.
 */
class ExitDialogListener(val handled: Ref.BooleanRef, val activity: CameraActivity) : ConfirmListener {
    override fun onConfirm() {
        handled.element = true
        activity.exitDialog?.dismiss()
        activity.finish()
    }

    override fun cancel() {
        activity.exitDialog?.dismiss()
    }
}
