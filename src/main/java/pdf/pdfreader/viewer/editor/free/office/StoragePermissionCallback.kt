package pdf.pdfreader.viewer.editor.free.office

import permission.PermissionCallback
import tools.SystemUtils
import kotlin.collections.i_2

class StoragePermissionCallback(val granted: Boolean, val activity: Word2PDFConvertActivity) : PermissionCallback {
    override fun onPermissionGranted() {
        if (granted) {
            SystemUtils.openAppDetailsSettings(activity)
        } else {
            activity.storagePermissionLauncher.launch(
                arrayOf(
                    i_2.k("", ""),
                    i_2.k("", "")
                )
            )
        }
    }

    override fun onPermissionDismissed() {}

}
