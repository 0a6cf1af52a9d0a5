package pdf.pdfreader.viewer.editor.free.base

import dialogs.LoadingDialog

/** The user closed a screen's loading dialog with back: the screen stops its loading timer. */
class LoadingCallback(private val activity: BasePdfActivity) : LoadingDialog.Callback {
    override fun onCancel() {
        activity.cancelLoadingTimer()
    }
}
