/*
 * Responds to a permission prompt. Confirming opens the app's system details settings when show is
 * true, and otherwise requests two permissions again through the host's result launcher.
 * Cancelling does nothing.
 */
package pdf.pdfreader.viewer.editor.free.ui.act

import app.ads2.IntentUtils
import app.permission.PermissionCallback
import kotlin.collections.i_2

class StoragePermissionCallback(private val show: Boolean, private val host: ReaderMergeChooserActivity) :
    PermissionCallback {
    override fun onConfirm() {
        if (show) {
            IntentUtils.openAppDetailsSettings(host)
        } else {
            host.resultLauncher.launch(arrayOf(
                i_2.k("",
                ""), i_2.k(
                "",
                "")
            ))
        }
    }
    override fun onCancel() {
    }
}
