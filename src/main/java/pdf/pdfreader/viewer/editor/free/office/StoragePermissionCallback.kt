package pdf.pdfreader.viewer.editor.free.office

import app.permission.PermissionCallback
import app.ads2.IntentUtils
import kotlin.collections.i_2

class StoragePermissionCallback(val granted: Boolean, val activity: Word2PDFConvertActivity) : PermissionCallback {
    override fun onConfirm() {
        if (granted) {
            IntentUtils.openAppDetailsSettings(activity)
        } else {
            activity.storagePermissionLauncher.launch(
                arrayOf(
                    i_2.k("", ""),
                    i_2.k("", "")
                )
            )
        }
    }

    override fun onCancel() {}

}
