package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import android.content.Intent
import android.provider.Settings
import app.ui.ShareInfoDialog

/**
 * The low-space dialog's action ("free up my space"), after a save ([isSave]) or a conversion ran
 * out of room: the system's storage settings open so that room can be made.
 */
class SpaceDialogListener(val activity: Pdf2ImageBaseActivity, val isSave: Boolean) : ShareInfoDialog.OnActionListener {
    override fun onAction() {
        try {
            activity.startActivity(Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
