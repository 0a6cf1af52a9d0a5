package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import app.ads2.ManageStorageHelper

/**
 * The answer of the image screens' permission prompt (FaqDialog, for a save when [isSave]): its
 * settings button opens the app's page in the system settings, where the access is granted.
 */
class ConvertDialogListener(val activity: Pdf2ImageBaseActivity, val isSave: Boolean) : (Boolean) -> Unit {
    override fun invoke(openSettings: Boolean) {
        if (openSettings) {
            ManageStorageHelper.openAppSettings(activity)
        }
    }
}
